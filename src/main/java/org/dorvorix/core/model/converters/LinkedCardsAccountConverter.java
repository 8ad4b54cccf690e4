/*
 * Turns API attached-card entries into Account models, resolving each card's currency by id and
 * marking every produced account with the same selected flag.
 */
package org.dorvorix.core.model.converters;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.api.entity.AttachedCardsList;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.Account;

public class LinkedCardsAccountConverter {

	public static List<Account> fromApiToModel(List<AttachedCardsList> cards, boolean selected) {
		List<Account> accounts = new ArrayList<>();

		// The cards list must be non-null, and so must each card's currency id, which is unboxed
		// for the lookup; an empty list yields an empty result.
		for (AttachedCardsList card : cards) {
			Account account = new Account("");
			account.setCurrency(CurrencyManager.getInstance().getCurrencyById(card.getCcyId().longValue()));
			account.setName(card.getName());
			account.setMaskedPan(card.getPan());
			account.setId(card.getId());
			account.setSelected(selected);
			accounts.add(account);
		}

		return accounts;
	}

}
