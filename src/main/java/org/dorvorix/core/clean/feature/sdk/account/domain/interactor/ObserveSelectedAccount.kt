/*
 * Keeps one MediatorLiveData holding the account whose id equals the last viewed account id. The
 * constructor feeds both repository streams into it, and each emission updates the cached list or
 * id and then recomputes the match. run only seeds selectedId and returns that same mediator, so
 * all callers share it.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.Either
import org.dorvorix.either.map

class ObserveSelectedAccount(
    private val accountsRepository: AccountsRepository,
    private val getLastViewedAccountId: GetLastViewedAccountId
) : UseCase<LiveData<Account>, UseCase.None>() {

    private var accounts: List<Account> = listOf()

    @VisibleForTesting
    var selectedId: Long = 0L

    @VisibleForTesting
    val selectedAccount = MediatorLiveData<Account>()

    /**
     * A Left from getLastViewedAccountId is returned as is and leaves selectedId unchanged.
     */
    override suspend fun run(params: None): Either<Failure<*>, MediatorLiveData<Account>> {

        return getLastViewedAccountId(None).map { id ->
            selectedId = id
            selectedAccount
        }
    }

    init {
        val result = accountsRepository.observeAccounts()
        // On a Left, a MutableLiveData with no value is used instead, so that source never
        // triggers an update.
        val accountData = when (result) {
            is Either.Left -> MutableLiveData<List<Account>>()
            is Either.Right -> result.b
        }

        val result2 = accountsRepository.observeLastViewedAccountId()
        val idData = when (result2) {
            is Either.Left -> MutableLiveData<Long>()
            is Either.Right -> result2.b
        }

        selectedAccount.addSource(idData) { id ->
            selectedId = id
            updateSelectedAccount()
        }

        selectedAccount.addSource(accountData) {
            accounts = it
            updateSelectedAccount()
        }

    }

    /**
     * With account ids 5 and 7 and selectedId 9, nothing matches, so 5 is saved as last viewed and
     * nothing is posted; an empty list posts and saves nothing.
     */
    private fun updateSelectedAccount() {
        if (accounts.isEmpty()) return
        val account = accounts.find { it.id == selectedId }
        // Unknown id: store the first account as last viewed instead
        account?.also { selectedAccount.postValue(it) } ?: accountsRepository.saveLastViewedAccountId(accounts.first().id)
    }
}
