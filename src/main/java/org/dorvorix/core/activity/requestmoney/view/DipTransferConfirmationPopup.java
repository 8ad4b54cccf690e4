/*
 * Shows the confirmation popup for a DipTransfer payment. The base popup fills its amount, fee and
 * message through the overridden hooks, reading the destination and fee amounts from the
 * DipTransferModel and leaving out equivalent amount and FX rate by returning null.
 * loadDataFromModel adds the payee name and avatar from the model's contact data.
 */
package org.dorvorix.core.activity.requestmoney.view;

import android.content.Context;

import java.math.BigDecimal;

import org.dorvorix.core.R;
import org.dorvorix.core.api.utils.ImageLoader;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.views.popup.PaymentConfirmationPopup;

/**
 * Confirmation popup for the DipTransfer payment.
 */
public class DipTransferConfirmationPopup extends PaymentConfirmationPopup<DipTransferModel> {

	/**
	 * Creates new instance of the confirmation popup based on {@link DipTransferModel}.
	 */
	public DipTransferConfirmationPopup(Context context, DipTransferModel model) {
		super(context, model);
		// The wide margin is set as top and bottom padding of the popup message. This runs right
		// after the base constructor has built the popup.
		int margin = getResources().getDimensionPixelSize(R.dimen.margin_wide);
		setPopupMessagePaddings(0, margin, 0, margin);
	}

	@Override
	public void loadDataFromModel() {
		super.loadDataFromModel();
		setPayeeName(getModel().getContactData().getName());
		// A contact with an image URL gets its avatar loaded by ImageLoader, with ic_ava as the
		// placeholder. A contact without one gets an icon bitmap drawn from its own data, sized to
		// the avatar dimension.
		if (getModel().getContactData().getImageMURL() != null) {
			ImageLoader.getInstance().loadImage(getModel().getContactData().getImageMURL(), getPayeeAvatarView(), R.drawable.ic_ava);
		} else {
			setPayeeAvatar(getModel().getContactData().createResizedIconBitmap(getResources().getDimensionPixelSize(R.dimen.size_avatar)));
		}
	}

	@Override
	protected CurrencyAmount getEquivalentCurrencyAmount() {
		// DipTransfer transfers do not have equivalent currency amount
		return null;
	}

	@Override
	protected BigDecimal getFxRate() {
		// DipTransfer transfers do not have FX rate
		return null;
	}

	@Override
	protected CurrencyAmount getMainCurrencyAmount() {
		return getModel().getDestCurrencyAmount();
	}

	@Override
	protected CurrencyAmount getPaymentFeeCurrencyAmount() {
		return getModel().getFeeCurrencyAmount();
	}

	@Override
	protected int getPopupMessage() {
		return R.string.dip_transfer_confirmation_popup_message;
	}
}
