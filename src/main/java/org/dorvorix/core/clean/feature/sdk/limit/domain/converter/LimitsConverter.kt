/*
 * Maps nullable data-layer limit entities into domain models, putting an empty string, 0 or
 * Limit.EMPTY in place of each missing value. toCardLimits reuses toLimit for all four daily and
 * monthly cash and purchase slots.
 */
package org.dorvorix.core.clean.feature.sdk.limit.domain.converter

import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.core.clean.feature.sdk.limit.data.entity.CardLimitsEntity
import org.dorvorix.core.clean.feature.sdk.limit.data.entity.LimitEntity
import org.dorvorix.core.clean.feature.sdk.limit.domain.model.CardLimits
import org.dorvorix.core.clean.feature.sdk.limit.domain.model.Limit

/**
 * A missing ccyId becomes 0, and that 0 is used both as the currency id and as the key passed to
 * CurrencyCode.byCurrencyId to get the code.
 */
fun LimitEntity.toLimit(): Limit = Limit(
    name = this.name ?: "",
    dayCount = this.dayCount ?: 0L,
    amount = this.limitAmount ?: 0L,
    maxAmount = this.maxAmount ?: 0L,
    availableAmount = this.availableAmount ?: 0L,
    currency = Currency(
        id = this.ccyId ?: 0L,
        code = CurrencyCode.byCurrencyId(this.ccyId ?: 0L).value,
        symbol = this.ccySymbol ?: ""
    )
)

/**
 * If dailyLimit or monthlyLimit is null, or a period lacks its cash or purchase entry, that slot
 * gets Limit.EMPTY; the two annual amounts are passed through as they are.
 */
fun CardLimitsEntity.toCardLimits(): CardLimits = CardLimits(
    currencySymbol = this.ccySymbol ?: "",
    annualAmount = this.annualMaxAmount,
    annualAvailableAmount = this.annualAvailableAmount,
    dailyCashLimit = this.dailyLimit?.cashLimit?.toLimit() ?: Limit.EMPTY,
    dailyPurchaseLimit = this.dailyLimit?.purchaseLimit?.toLimit() ?: Limit.EMPTY,
    monthlyCashLimit = this.monthlyLimit?.cashLimit?.toLimit() ?: Limit.EMPTY,
    monthlyPurchaseLimit = this.monthlyLimit?.purchaseLimit?.toLimit() ?: Limit.EMPTY
)
