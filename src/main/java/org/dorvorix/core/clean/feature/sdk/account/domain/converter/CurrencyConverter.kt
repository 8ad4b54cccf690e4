/*
 * Converts account currency data between the server entity, the cache entity, the domain Currency
 * paired with its AccountCards flags, the older core Currency model and CurrencyPresentation.
 * Entity lists become a map from Currency to AccountCards, and that map is turned back into a
 * CurrencyListCacheEntity for caching, so the card flags travel with each currency. Missing codes
 * and symbols become empty strings on the way in.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.converter

import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountAvailableCurrenciesEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CurrencyCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CurrencyEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CurrencyListCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountCards
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.ui.account.create.model.CurrencyPresentation

/**
 * A null list yields an empty map, and if two entries convert to equal Currency keys, the later
 * entry's card flags overwrite the earlier ones.
 */
internal fun AccountAvailableCurrenciesEntity.toCurrencyMap(): Map<Currency, AccountCards> {
    val result: MutableMap<Currency, AccountCards> = HashMap()
    this.accountCurrencyList?.forEach {
        result[it.toCurrency()] = it.toCardsParams()
    }
    return result
}

internal fun CurrencyListCacheEntity.toCurrencyMap(): Map<Currency, AccountCards> {
    val result: MutableMap<Currency, AccountCards> = HashMap()
    this.currencies?.forEach {
        result[it.toCurrency()] = it.toCardsParams()
    }
    return result
}

/**
 * Unlike the server entity, the cached id is passed through as is, with no fallback.
 */
internal fun CurrencyCacheEntity.toCurrency(): Currency = Currency(
    this.id,
    this.code.orEmpty(),
    this.symbol.orEmpty()
)

internal fun Currency.toCurrencyCacheEntity(cards: AccountCards): CurrencyCacheEntity =
    CurrencyCacheEntity(
        this.id,
        this.code,
        this.symbol,
        cards.canOpenPlasticCard,
        cards.canOpenVirtualCard
    )

/**
 * The old model takes only the code in its constructor, so id and symbol are set on the new
 * instance afterwards.
 */
internal fun Currency.toOldCurrency(): org.dorvorix.core.model.Currency {
    return org.dorvorix.core.model.Currency(this.code).also { oldCurrency ->
        oldCurrency.id = this.id
        oldCurrency.symbol = this.symbol
    }
}

internal fun CurrencyPresentation.toOldCurrency(): org.dorvorix.core.model.Currency {
    return org.dorvorix.core.model.Currency(this.code).also { oldCurrency ->
        oldCurrency.id = this.id
        oldCurrency.symbol = this.symbol
    }
}

internal fun org.dorvorix.core.model.Currency.toCurrencyPresentation(): CurrencyPresentation {
    return CurrencyPresentation(
        id = this.id,
        code = this.code,
        symbol = this.symbol
    )
}

/**
 * The list follows the map's iteration order, which is unspecified for the HashMap built by
 * toCurrencyMap.
 */
internal fun Map<Currency, AccountCards>.toCurrencyCacheEntities(): CurrencyListCacheEntity {
    val currencies: MutableList<CurrencyCacheEntity> = ArrayList(this.size)
    for ((currency, cards) in this.entries) {
        currencies.add(
            currency.toCurrencyCacheEntity(cards)
        )
    }
    return CurrencyListCacheEntity(currencies)
}

/**
 * A missing id becomes 0L.
 */
private fun CurrencyEntity.toCurrency(): Currency = Currency(
    this.id ?: 0L,
    this.code.orEmpty(),
    this.symbol.orEmpty()
)

private fun CurrencyEntity.toCardsParams(): AccountCards = AccountCards(
    this.canOpenPlastic,
    this.canOpenVirtual
)

private fun CurrencyCacheEntity.toCardsParams(): AccountCards = AccountCards(
    this.canOpenPlasticCard,
    this.canOpenVirtualCard
)
