/*
 * Value type for the client configuration: two top-up flags and six hash strings, compared field
 * by field through data class equality.
 */
package org.dorvorix.core.clean.feature.sdk.client.domain.model

import org.dorvorix.base.extension.empty

data class ClientConfig(
    val topupQuickPayEnabled: Boolean,
    val topupBankTransferCredentialsEmpty: Boolean,
    val avlCurrencyForNewAccHash: String,
    val bankTransferReasonHash: String,
    val dipTransferCurrencyHash: String,
    val payeeCurrencyHash: String,
    val payeePaymentTypeHash: String,
    val availableCategoriesHash: String
) {
    companion object {
        /**
         * Fallback value with both flags false and every hash set to String.empty().
         */
        val EMPTY = ClientConfig(
            false, false,
            String.empty(), String.empty(), String.empty(), String.empty(),
            String.empty(), String.empty()
        )
    }
}
