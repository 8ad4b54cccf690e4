/*
 * Builds a PaymentCard model from an API Card, converting the expiry timestamp to a Date and the
 * state and type strings to enum constants. There is no reverse direction.
 */
package org.dorvorix.core.model.converters;

import java.util.Date;

import org.dorvorix.core.api.entity.Card;
import org.dorvorix.core.model.PaymentCard;
import org.dorvorix.core.model.enums.CardType;
import org.dorvorix.core.model.enums.PlasticCardState;

/**
 * Convert Card(API) to PaymentCard(MODEL)
 */
public class PaymentCardConverter implements IApiToModelConverter<PaymentCard, Card> {
	/**
	 * Created on the first getInstance call rather than eagerly like the other converters.
	 */
	private static PaymentCardConverter instance = null;
	
	public static PaymentCardConverter getInstance() {
		if( instance == null) 
			instance = new PaymentCardConverter();
		return instance;
	}
	
	private PaymentCardConverter(){
	}
	
	/**
	 * Convert Card(API) to PaymentCard(MODEL)
	 */
	@Override
	public PaymentCard fromApiToModel(Card p) {
		final PaymentCard card = new PaymentCard();
		
		card.setId(p.getId());
		card.setAccountId(p.getAccountId());
		card.setClientId(p.getClientId());
		card.setCanActivate(p.getCanActivate());
		// The expiry is taken as epoch milliseconds; a null value gives a null date.
		card.setCardExpiryDate(p.getExpDate() != null ? new Date(p.getExpDate().longValue()) : null);
		card.setHolderFirstName(p.getFirstName());
		card.setHolderLastName(p.getLastName());
		card.setMaskedPan(p.getMaskedPan());
		card.setState(PlasticCardState.findByName(p.getState()));
		card.setNoName(p.getNoName());
		// valueOf needs the type string to match a CardType constant name exactly and throws
		// IllegalArgumentException otherwise; only a null type yields null.
		card.setType(p.getType() != null ? CardType.valueOf(p.getType()) : null);
		card.setTypeName(p.getTypeName());
		card.setPublicToken(p.getPublicToken());
		card.setPrimaryToken(p.getPrimaryToken());
		card.setInControlCpnId(p.getIncontrolCpnId());
		// A missing supervised flag counts as not supervised.
		card.setSupervised(p.getIsSupervised() != null ? p.getIsSupervised().booleanValue() : false);
		
		return card;
	}
}
