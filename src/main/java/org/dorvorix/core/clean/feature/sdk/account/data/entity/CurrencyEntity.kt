/*
 * Holds one currency's id, code, name and symbol, each nullable, plus two Boolean flags,
 * canOpenPlastic and canOpenVirtual.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class CurrencyEntity(
    val id: Long?,
    val code: String?,
    val name: String?,
    val symbol: String?,
    val canOpenPlastic: Boolean,
    val canOpenVirtual: Boolean
) {
    companion object {
        /**
         * EMPTY leaves every nullable field null and sets both flags to false.
         */
        val EMPTY = CurrencyEntity(null, null, null, null, false, false)
    }
}
