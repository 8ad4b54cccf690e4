/*
 * Exposes one account as LiveData by looking up the id given in params within the repository's
 * observed account list.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.map

class ObserveAccount(private val accountsRepository: AccountsRepository) : UseCase<LiveData<Account>, Long>() {

    override suspend fun run(params: Long) = accountsRepository.observeAccounts().map {
        // The outer map works on the repository's Either and this inner map on each LiveData
        // emission, so a missing id yields Account.EMPTY rather than null.
        it.map { accounts -> accounts.find { it.id == params } ?: Account.EMPTY }
    }
}
