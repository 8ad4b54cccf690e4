/*
 * Flags whether a transaction's category may change and its transfer may repeat.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

data class TransactionDetails(
    val canChangeCategory: Boolean,
    val canRepeatTransfer: Boolean
) {
    companion object {
        /**
         * Both actions disallowed.
         */
        val EMPTY = TransactionDetails(
            canChangeCategory = false,
            canRepeatTransfer = false
        )
    }
}
