package org.dorvorix.core.clean.feature.sdk.currency.domain.model

import org.dorvorix.base.extension.empty

/**
 * Currency
 *
 * @property id The currency identifier
 * @property code The currency code
 * @property symbol The currency symbol
 */
data class Currency(
    val id: Long,
    val code: String,
    val symbol: String
) {
    /**
     * Stored once at construction. True when any single field is zero or empty, so EMPTY always
     * reports true.
     */
    val isEmpty: Boolean = id == 0L || code == String.empty() || symbol == String.empty()

    val codeEnum: CurrencyCode
        get() = CurrencyCode.byCurrencyCode(code)

    companion object {
        val EMPTY = Currency(0, String.empty(), String.empty())

        /**
         * Retrieve currency from currency code
         *
         * @param code The currency code
         * @return The currency
         */
        fun fromCode(code: String?): Currency = code.let(CurrencyCode::byCurrencyCode).run {
            Currency(
                id = id,
                code = value,
                symbol = symbol
            )
        }

        /**
         * Retrieve currency from currency id
         *
         * @param id The currency id
         * @param code The currency code
         * @param symbol The currency symbol
         * @return The currency
         */
        fun from(id: Long, code: String? = null, symbol: String? = null): Currency = id.let(CurrencyCode::byCurrencyId).run {
            // The id passed in is always kept. The lookup only supplies a default code and symbol,
            // and any non-null argument overrides it.
            Currency(
                id = id,
                code = code ?: value,
                symbol = symbol ?: this.symbol
            )
        }
    }
}
