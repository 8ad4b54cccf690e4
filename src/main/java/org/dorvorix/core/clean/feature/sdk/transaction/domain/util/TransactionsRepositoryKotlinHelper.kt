/*
 * Resolves the history repository from the root Koin scope at each call and asks it to mark
 * transactions irrelevant, for all accounts or for one.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.util

import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.koin.java.KoinJavaComponent

fun markTransactionsAsIrrelevant() {
    KoinJavaComponent.getKoin()
            .scopeRegistry
            .rootScope
            .get<AccountsHistoryRepository>()
            .markTransactionsAsIrrelevant()
}

/**
 * Same lookup, but passes accountId on to the repository.
 */
fun markTransactionsAsIrrelevant(accountId: Long) {
    KoinJavaComponent.getKoin()
            .scopeRegistry
            .rootScope
            .get<AccountsHistoryRepository>()
            .markTransactionsAsIrrelevant(accountId)
}
