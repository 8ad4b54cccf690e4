/*
 * Copies account limit fields between the API entry and the model Limit in both directions through
 * one shared instance, and resolves the currency object from its id when reading from the API.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.api.entity.AccountLimitList;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.Limit;

/**
 * Convert AccountLimitList(API) to Limit(MODEL) or back
 */
public class LimitConverter implements IModelConverter<Limit, AccountLimitList> {

	private static LimitConverter INSTANCE = new LimitConverter();

	public static LimitConverter getInstance() {
		return INSTANCE;
	}

	private LimitConverter() {
	}

	/**
	 * The API's available amount lands in the model's availableLimit; the model's limitAmount is
	 * not filled in this direction.
	 */
	@Override
	public Limit fromApiToModel(AccountLimitList n) {
		Limit limit = new Limit();
		limit.setName(n.getName());
		limit.setCcyId(n.getCcyId());
		limit.setCcySymbol(n.getCcySymbol());
		limit.setDayCount(n.getDayCount());
		limit.setAvailableLimit(n.getAvailableAmount());
		limit.setMaxAmount(n.getMaxAmount());

		// The currency lookup runs only when an id is present, since longValue would throw on a
		// null id; without an id the currency stays unset.
		if (n.getCcyId() != null) {
			limit.setCurrency(CurrencyManager.getInstance().getCurrencyById(n.getCcyId().longValue()));
		}

		return limit;
	}

	@Override
	public AccountLimitList fromModelToApi(Limit n) {
		AccountLimitList limit = new AccountLimitList();
		// limitAmount is copied only in this direction and comes from the model's own field, not
		// from availableLimit.
		limit.setLimitAmount(n.getLimitAmount());
		limit.setCcyId(n.getCcyId());
		limit.setCcySymbol(n.getCcySymbol());
		limit.setDayCount(n.getDayCount());
		limit.setMaxAmount(n.getMaxAmount());
		limit.setName(n.getName());
		limit.setAvailableAmount(n.getAvailableLimit());
		return limit;
	}
}
