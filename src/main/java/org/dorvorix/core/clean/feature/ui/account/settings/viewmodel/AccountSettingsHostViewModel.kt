/*
 * Loads one account for the account settings host screen and reports the outcome as events rather
 * than return values. The accountId given at construction decides whether the selected account or
 * a specific one is fetched, and each load clears the accounts cache before fetching.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ClearAccountsCache
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.ui.account.settings.event.AccountSettingsHostEvent
import org.dorvorix.core.clean.feature.ui.account.settings.model.AccountBalancePresentation
import org.dorvorix.either.Either

class AccountSettingsHostViewModel(
    private val accountId: Long,
    private val getAccount: GetAccount,
    private val getSelectedAccount: GetSelectedAccount,
    private val clearAccountsCache: ClearAccountsCache,
) : BaseViewModel() {

    /**
     * Only posts the update event inside launchWithLoading from BaseViewModel; no account data is
     * read here.
     */
    fun updateAccountDetails(): Job =
        viewModelScope.launchWithLoading { postEvent(AccountSettingsHostEvent.UpdateAccountDetails()) }

    fun loadAccountDetails(): Job = viewModelScope.launch {
        // Runs before the lookup, so every load starts after the cache has been cleared.
        clearAccountsCache(UseCase.None)
        // Failures are posted; only a loaded account is rendered
        val account = when (val either = getAccount()) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        } as? Account
        // The safe cast leaves account null unless the lookup succeeded, so nothing is rendered
        // after a failure.
        account?.let {
            val branchPresentation = AccountBalancePresentation(
                it.name,
                it.currency,
                it.balance,
            )
            postEvent(AccountSettingsHostEvent.RenderAccountBalance(branchPresentation))
        }
    }

    /**
     * The no-argument call in loadAccountDetails resolves to this method, while the injected use
     * case is the one called with accountId; for example, 42 fetches account 42.
     */
    private suspend fun getAccount(): Either<Failure<*>, Account> {
        // An id of 0 means no explicit account was given, so the selected one is used
        return if (accountId == 0L) {
            getSelectedAccount(UseCase.None)
        } else {
            getAccount(accountId)
        }
    }
}
