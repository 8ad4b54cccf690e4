/*
 * Maps currency codes to drawable icon resources.
 */
package org.dorvorix.core.clean.base.extension

import java.util.EnumMap
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode

/**
 * OTHER and UNKNOWN share one icon. A code that is not a key still resolves to that icon through
 * find.
 */
val currencyIcons = EnumMap<CurrencyCode, Int>(CurrencyCode::class.java).apply {
    put(CurrencyCode.EUR, R.drawable.ic_currency_eur)
    put(CurrencyCode.USD, R.drawable.ic_currency_usd)
    put(CurrencyCode.CHF, R.drawable.ic_currency_chf)
    put(CurrencyCode.PLN, R.drawable.ic_currency_pln)
    put(CurrencyCode.HUF, R.drawable.ic_currency_huf)
    put(CurrencyCode.GBP, R.drawable.ic_currency_gbp)
    put(CurrencyCode.RON, R.drawable.ic_currency_ron)
    put(CurrencyCode.OTHER, R.drawable.ic_currency_other)
    put(CurrencyCode.UNKNOWN, R.drawable.ic_currency_other)
}

/**
 * Every lookup ends here, so a code without an entry returns ic_currency_other instead of null.
 */
fun EnumMap<CurrencyCode, Int>.find(code: CurrencyCode) = this[code] ?: R.drawable.ic_currency_other

/**
 * Converts a currency id to a CurrencyCode through byCurrencyId, then uses the enum lookup.
 */
fun EnumMap<CurrencyCode, Int>.find(id: Long) = find(CurrencyCode.byCurrencyId(id))

/**
 * Converts the text code through byCurrencyCode, then uses the enum lookup.
 */
fun EnumMap<CurrencyCode, Int>.find(code: String) = find(CurrencyCode.byCurrencyCode(code))

/**
 * Looks up the shared currencyIcons map by text code.
 */
fun findCurrencyIconRes(code: String) = currencyIcons.find(code)
