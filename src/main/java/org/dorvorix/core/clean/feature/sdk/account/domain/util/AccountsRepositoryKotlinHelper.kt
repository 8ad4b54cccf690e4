/*
 * Top-level functions that look up the AccountsRepository in the global Koin container on every
 * call and pass one account operation to it, so callers without injection can still reach it.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.util

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.koin.java.KoinJavaComponent

fun markAccountsAsIrrelevant() {
    val helper = KoinJavaComponent.getKoin().get<AccountsRepository>()
    helper.markAccountsAsIrrelevant()
}

fun markAccountAsIrrelevant(accountId: Long) {
    val helper = KoinJavaComponent.getKoin().get<AccountsRepository>()
    helper.markAccountAsIrrelevant(accountId)
}

fun removeAccountFromCache(accountId: Long) {
    val helper = KoinJavaComponent.getKoin().get<AccountsRepository>()
    helper.removeAccountFromCache(accountId)
}
