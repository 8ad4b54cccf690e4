/*
 * Keeps one MediatorLiveData holding the list index of the account whose id equals the last viewed
 * account id. The constructor wires both repository streams into it, and each emission updates the
 * cached list or id and then recomputes the index. run seeds selectedId from the last viewed id
 * and returns that shared mediator.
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

class ObserveSelectedAccountPosition(
    private val accountsRepository: AccountsRepository,
    private val getLastViewedAccountId: GetLastViewedAccountId
) : UseCase<LiveData<Int>, UseCase.None>() {

    private var accounts: List<Account> = listOf()

    @VisibleForTesting
    var selectedId: Long = 0L

    @VisibleForTesting
    val selectedPosition = MediatorLiveData<Int>()

    /**
     * A Left from getLastViewedAccountId is returned as is, leaving selectedId unchanged.
     */
    override suspend fun run(params: None): Either<Failure<*>, MediatorLiveData<Int>> {

        return getLastViewedAccountId(None).map { id ->
            selectedId = id
            selectedPosition
        }
    }

    init {
        val result = accountsRepository.observeAccounts()
        val liveData = when (result) {
            is Either.Left -> MutableLiveData<List<Account>>()
            is Either.Right -> result.b
        }

        val result2 = accountsRepository.observeLastViewedAccountId()
        // On a Left, a MutableLiveData with no value is used instead, so that source never fires.
        val selecteId = when (result2) {
            is Either.Left -> MutableLiveData<Long>()
            is Either.Right -> result2.b
        }

        selectedPosition.addSource(selecteId) { id ->
            selectedId = id
            updateSelectedAccount()
        }

        selectedPosition.addSource(liveData) {
            accounts = it
            updateSelectedAccount()
        }

    }

    private fun updateSelectedAccount() {
        // An empty list posts nothing and saves nothing.
        if (accounts.isEmpty()) return
        // With account ids 5 and 7 and selectedId 7 this gives 1, which is posted; selectedId 9
        // gives -1, so the first id is saved instead.
        val i = accounts.indexOfFirst { it.id == selectedId }
        if (i >= 0) {
            selectedPosition.postValue(i)
        } else {
            // Unknown id: store the first account as last viewed instead
            accountsRepository.saveLastViewedAccountId(accounts.first().id)
        }
    }
}
