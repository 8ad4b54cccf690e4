/*
 * Holds how many accounts a wallet may create.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

data class Wallet(
    val creationAccountLimit: Long
) {
    companion object {
        private const val DEFAULT_ACCOUNTS_LIMIT: Long = 6
        /**
         * Fallback wallet whose creation limit is six accounts.
         */
        val DEFAULT = Wallet(
            creationAccountLimit = DEFAULT_ACCOUNTS_LIMIT
        )
    }
}
