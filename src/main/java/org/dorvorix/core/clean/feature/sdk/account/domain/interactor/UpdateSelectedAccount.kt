/*
 * Moves the last viewed account one step forward or back in the repository's account list and
 * saves the new id. run loads the accounts and the current id, then select picks the neighbour
 * through next or previous and stores its id.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.failure.AccountsFailure
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

class UpdateSelectedAccount(
    private val accountsRepository: AccountsRepository,
    private val getLastViewedAccountId: GetLastViewedAccountId
) : UseCase<UseCase.None, UpdateSelectedAccount.Action>() {

    override suspend fun run(params: Action): Either<Failure<*>, None> {
        val accounts = accountsRepository.getAccounts().getOrReturn()
        val selectedAccountId = getLastViewedAccountId(None).getOrReturn()

        return success(select(accounts, params, selectedAccountId).getOrReturn())
    }

    /**
     * Builds a SelectedAccountUpdateFailure from the cause and the stack position.
     */
    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?) =
        AccountsFailure.SelectedAccountUpdateFailure(causedBy, at)

    private fun select(accounts: List<Account>, action: Action, selectedAccountId: Long):
        Either<Failure<*>, None> {
        // Checked first because next and previous both fall back to accounts.first(), which throws
        // on an empty list.
        if (accounts.isEmpty()) return failure(AccountsFailure.NoAccounts())
        val newSelectedAccount = when (action) {
            Action.SelectNext -> next(accounts, selectedAccountId)
            Action.SelectPrevious -> previous(accounts, selectedAccountId)
        }
        return accountsRepository.saveLastViewedAccountId(newSelectedAccount.id)
    }

    private fun next(
        accounts: List<Account>,
        selectedAccountId: Long
    ): Account {
        // With ids [5, 7, 9], 7 gives 9, while 9 or an unknown id gives 5, wrapping to the start.
        for (i in 1 until accounts.size) {
            if (accounts[i - 1].id == selectedAccountId) return accounts[i]
        }
        return accounts.first()
    }

    private fun previous(
        accounts: List<Account>,
        selectedAccountId: Long
    ): Account {
        // With ids [5, 7, 9], 9 gives 7, while 5 or an unknown id also gives 5, the first account
        // rather than the last.
        for (i in 0 until accounts.size - 1) {
            if (accounts[i + 1].id == selectedAccountId) return accounts[i]
        }
        return accounts.first()
    }

    sealed class Action {
        object SelectNext : Action()
        object SelectPrevious : Action()
    }
}
