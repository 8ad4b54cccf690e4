/*
 * Loads accounts through use cases inside viewModelScope with a loading indicator, converts the
 * domain accounts to the older Account model and hands them to caller callbacks. Each use case
 * returns an Either: Left goes to postFailure, and the when result is cast with as?. Any value
 * that is not the expected type therefore becomes null or an empty list. Callbacks run inside the
 * launched coroutine, not synchronously.
 */
package org.dorvorix.core.activity.base

import androidx.lifecycle.viewModelScope
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOldAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountsForTransfer
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountsWithCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccountInMainCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetMainAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account as DomainAccount
import org.dorvorix.core.model.Account
import org.dorvorix.either.Either

/**
 * getDefaultAccount backs two public methods; each other use case backs exactly one.
 */
class TransferViewModel(private val getMainAccount: GetMainAccount,
                        private val getDefaultAccount: GetDefaultAccount,
                        private val getAccountsWithCurrency: GetAccountsWithCurrency,
                        private val getDefaultAccountInMainCurrency: GetDefaultAccountInMainCurrency,
                        private val getAccountsForTransfer: GetAccountsForTransfer
) : BaseViewModel() {

    /**
     * This is the only single-account method whose callback always fires, receiving null when the
     * lookup fails or the result is not a DomainAccount.
     */
    fun getDefaultAccount(currencyId: Long, onComplete: (Account?) -> Unit) {
        viewModelScope.launchWithLoading {
            val account = when (val result = getDefaultAccount(currencyId)) {
                is Either.Left -> postFailure(result.a)
                is Either.Right -> result.b
            } as? DomainAccount
            onComplete(account?.toOldAccount())
        }
    }

    fun getMainAccount(onComplete: (Account) -> Unit) {
        viewModelScope.launchWithLoading {
            val account = when (val result = getMainAccount(UseCase.None)) {
                is Either.Left -> postFailure(result.a)
                is Either.Right -> result.b
            } as? DomainAccount
            // A null account skips the callback entirely, so the caller gets no signal beyond
            // postFailure.
            account?.toOldAccount()?.let(onComplete)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getAccountsListAndDefaultOneWithCurrency(currencyId: Long, onComplete: (List<Account>, Account) -> Unit) {
        // The two use cases run one after the other in the same coroutine. A failed list still
        // gives an empty list, but the callback fires only if the default account resolves.
        viewModelScope.launchWithLoading {
            // getting accounts list
            val resultList = (when (val accountListResult = getAccountsWithCurrency(currencyId)) {
                is Either.Left -> postFailure(accountListResult.a)
                is Either.Right -> accountListResult.b
            } as? List<DomainAccount>).orEmpty()

            // getting default
            val account = when (val result = getDefaultAccount(currencyId)) {
                is Either.Left -> postFailure(result.a)
                is Either.Right -> result.b
            } as? DomainAccount
            // A missing default suppresses the callback even when the list loaded.
            account?.let {
                onComplete(resultList.map {
                    it.toOldAccount()
                }, it.toOldAccount())
            }
        }
    }

    fun getDefaultAccountInMainCurrency(onComplete: (Account) -> Unit) {
        viewModelScope.launchWithLoading {
            val account = when (val result = getDefaultAccountInMainCurrency(UseCase.None)) {
                is Either.Left -> postFailure(result.a)
                is Either.Right -> result.b
            } as? DomainAccount
            // Like getMainAccount, a missing result leaves the callback uncalled.
            account?.let { onComplete(it.toOldAccount()) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getAccountsForTransfer(transferDirection: Int, onComplete: (List<Account>) -> Unit) {
        viewModelScope.launchWithLoading {
            val list = (when (val result = getAccountsForTransfer(transferDirection)) {
                is Either.Left -> postFailure(result.a)
                is Either.Right -> result.b
            } as? List<DomainAccount>).orEmpty()
            // Unlike the single-account methods, this always calls back, with an empty list on
            // failure.
            onComplete(list.map { it.toOldAccount() })
        }
    }
}
