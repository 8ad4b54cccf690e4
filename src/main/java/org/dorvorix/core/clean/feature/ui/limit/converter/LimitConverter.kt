/*
 * Maps domain limits to display models, with separate account and card variants, and regroups
 * lists of limits keyed by period into index-keyed groups. Amounts are formatted with
 * coinsToString, and the editable amount starts empty.
 */
package org.dorvorix.core.clean.feature.ui.limit.converter

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.feature.sdk.limit.domain.model.Limit
import org.dorvorix.core.clean.feature.ui.limit.model.CurrencyPresentation
import org.dorvorix.core.clean.feature.ui.limit.model.LimitPresentation

fun Limit.toAccountLimitPresentation(): LimitPresentation = LimitPresentation(
        name = name,
        availableAmount = amount.coinsToString(),
        amount = String.Companion.empty(),
        maxAmount = maxAmount.coinsToString(),
        currency = CurrencyPresentation(currency.code, currency.symbol)
)

/**
 * Unlike the account variant, this puts maxAmount into availableAmount and availableAmount into
 * maxAmount.
 */
fun Limit.toCardLimitPresentation(): LimitPresentation = LimitPresentation(
        name = name,
        availableAmount = maxAmount.coinsToString(),
        amount = String.Companion.empty(),
        maxAmount = availableAmount.coinsToString(),
        currency = CurrencyPresentation(currency.code, currency.symbol)
)

fun Map<Long, List<Limit>>.toLimitsPresentations(limitMapper: (Limit) -> LimitPresentation):
        Map<Int, List<LimitPresentation>> {

    // Keys 1 and 30 become indices 0 and 1, any other key becomes 2
    val periodKeysMapping = mapKeys {
        // Every other key collapses to 2, and mapKeys keeps only the last such entry in iteration
        // order. For example, keys 7 then 90 leave only 90's list.
        when (it.key) {
            1L -> 0
            30L -> 1
            else -> 2
        }
    }

    return periodKeysMapping.mapValues { it.value.map { limitMapper(it) } }

}
