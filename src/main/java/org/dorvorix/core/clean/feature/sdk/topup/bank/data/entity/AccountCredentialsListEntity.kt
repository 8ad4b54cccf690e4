/*
 * Wraps a list of account credential entities; EMPTY holds an empty list.
 */
package org.dorvorix.core.clean.feature.sdk.topup.bank.data.entity

data class AccountCredentialsListEntity(val paymentDetailsList: List<AccountCredentialsEntity>) {
    companion object {
        val EMPTY = AccountCredentialsListEntity(paymentDetailsList = emptyList())
    }
}
