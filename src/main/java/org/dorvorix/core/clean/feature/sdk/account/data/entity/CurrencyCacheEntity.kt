/*
 * Keeps a currency's id, code and symbol, and whether plastic or virtual cards may be opened in
 * it.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class CurrencyCacheEntity(val id: Long,
                               val code: String?,
                               val symbol: String?,
                               val canOpenPlasticCard: Boolean,
                               val canOpenVirtualCard: Boolean) {

    companion object {
        /**
         * Placeholder with id 0, a null code and symbol, and both card flags false.
         */
        val EMPTY = CurrencyCacheEntity(0, null, null, false, false)
    }
}
