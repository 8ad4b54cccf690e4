/*
 * Builds a CardLimit model from the card-limits response. Annual amounts are copied directly. Each
 * daily or monthly cash and purchase limit that is present becomes a Limit with its amounts, name,
 * currency id, symbol and the Currency looked up through CurrencyManager. When a limit group or
 * sub-limit is absent, the matching model field stays unset.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.api.entity.CashLimit;
import org.dorvorix.core.api.entity.GetCardLimitsResponseEntity;
import org.dorvorix.core.api.entity.PurchaseLimit;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.CardLimit;
import org.dorvorix.core.model.Limit;
import org.dorvorix.core.utils.TransmorphUtils;

public class CardLimitConverter implements IApiToModelConverter<CardLimit, GetCardLimitsResponseEntity> {
    /**
     * Single eager instance; the private constructor prevents any others.
     */
    private static CardLimitConverter instance = new CardLimitConverter();

    public static CardLimitConverter getInstance() {
        return instance;
    }

    private CardLimitConverter() {
    }

    @Override
    public CardLimit fromApiToModel(GetCardLimitsResponseEntity apiCardLimit) {
        CardLimit cardLimit = new CardLimit();

        cardLimit.setAnnualAvailableAmount(apiCardLimit.getAnnualAvailableAmount());
        cardLimit.setAnnualMaxAmount(apiCardLimit.getAnnualMaxAmount());

        if (null != apiCardLimit.getDailyLimit()) {
            if (null != apiCardLimit.getDailyLimit().getCashLimit()) {
                cardLimit.setDailyCashLimit(fromApiToSubModel(apiCardLimit.getDailyLimit().getCashLimit()));
            }
            if (null != apiCardLimit.getDailyLimit().getPurchaseLimit()) {
                cardLimit.setDailyPurchaseLimit(fromApiToSubModel(apiCardLimit.getDailyLimit().getPurchaseLimit()));
            }
        }

        if (null != apiCardLimit.getMonthlyLimit()) {
            if (null != apiCardLimit.getMonthlyLimit().getCashLimit()) {
                // Monthly sub-limits are first reshaped by TransmorphUtils into the CashLimit or
                // PurchaseLimit entity types, which the daily branch receives directly.
                cardLimit.setMonthlyCashLimit(fromApiToSubModel(TransmorphUtils.convert(apiCardLimit.getMonthlyLimit().getCashLimit(), CashLimit.class)));
            }
            if (null != apiCardLimit.getMonthlyLimit().getPurchaseLimit()) {
                cardLimit.setMonthlyPurchaseLimit(fromApiToSubModel(TransmorphUtils.convert(apiCardLimit.getMonthlyLimit().getPurchaseLimit(), PurchaseLimit.class)));
            }
        }

        return cardLimit;
    }

    /**
     * Keeps the raw ccyId and symbol alongside the Currency object looked up for the same id.
     */
    private Limit fromApiToSubModel(CashLimit apiSubCardLimit) {
        Limit limit = new Limit();

        limit.setLimitAmount(apiSubCardLimit.getLimitAmount());
        limit.setAvailableLimit(apiSubCardLimit.getAvailableAmount());
        limit.setCcyId(apiSubCardLimit.getCcyId());
        limit.setCcySymbol(apiSubCardLimit.getCcySymbol());
        limit.setMaxAmount(apiSubCardLimit.getMaxAmount());
        limit.setName(apiSubCardLimit.getName());
        limit.setCurrency(CurrencyManager.getInstance().getCurrencyById(apiSubCardLimit.getCcyId()));

        return limit;
    }

    /**
     * Reshapes a purchase limit into CashLimit through TransmorphUtils and then maps it with the
     * cash-limit overload.
     */
    private Limit fromApiToSubModel(PurchaseLimit apiSubCardLimit) {
        return fromApiToSubModel(TransmorphUtils.convert(apiSubCardLimit, CashLimit.class));
    }
}
