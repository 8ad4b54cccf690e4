/*
 * Holds an optional simplified account together with its optional list of network transactions.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.data.entity

data class AccountTransactionsEntity(

    val account: SimplifiedAccountEntity?,
    val accountHistoryList: List<TransactionNetworkEntity>?

) {

    companion object {

        /**
         * Empty placeholder with a blank account and an empty list rather than nulls.
         */
        val EMPTY = AccountTransactionsEntity(
            SimplifiedAccountEntity.EMPTY,
            emptyList()
        )

    }

}
