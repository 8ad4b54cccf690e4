/*
 * Supplies the limits screen for one account: the account name, limit lists keyed by period, and
 * the first annual limit. Observing accountName starts the work. It resolves the account, emits
 * its name, and then launches loading of that account's limits into limits, which annualLimit
 * mirrors. Non-matching results from either use case fall back to empty values, so limits is only
 * filled once accountName has an observer.
 */
package org.dorvorix.core.clean.feature.ui.limit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.limit.domain.interactor.GetAccountLimits
import org.dorvorix.core.clean.feature.sdk.limit.domain.model.Limit
import org.dorvorix.core.clean.feature.ui.limit.converter.toAccountLimitPresentation
import org.dorvorix.core.clean.feature.ui.limit.converter.toLimitsPresentations
import org.dorvorix.core.clean.feature.ui.limit.model.ANNUAL
import org.dorvorix.core.clean.feature.ui.limit.model.LimitPresentation
import org.dorvorix.either.Either
import org.dorvorix.either.getOr

class AccountLimitsViewModel(
    private val accountId: Long,
    private val getAccountLimits: GetAccountLimits,
    private val getAccount: GetAccount,
    private val getSelectedAccount: GetSelectedAccount
) : LimitsViewModel() {

    companion object {
        private const val FIRST = 0
    }

    /**
     * The liveData builder runs this block only when accountName becomes active. Limits load with
     * the resolved account's id, not the constructor's accountId, so an id of 0 still loads the
     * selected account's limits.
     */
    override val accountName: LiveData<String> = liveData {
        // Any result that is not an Account falls back to Account.EMPTY, whose name and id are
        // then used.
        val account = getAccount().getOr(::postFailure) as? Account ?: Account.EMPTY

        emit(account.name)

        loadLimits(account.id)
    }

    override val limits = MutableLiveData<Map<Int, List<LimitPresentation>>>()

    /**
     * Recomputed whenever limits changes. A missing ANNUAL key or an empty list yields
     * LimitPresentation.EMPTY; for example, a map holding only DAILY gives EMPTY.
     */
    override val annualLimit: LiveData<LimitPresentation> = limits.map {
        it[ANNUAL]?.getOrNull(FIRST) ?: LimitPresentation.EMPTY
    }

    // An account id of 0 stands for the currently selected account
    private suspend fun getAccount(): Either<Failure<*>, Account> {
        return if (accountId == 0L) getSelectedAccount(UseCase.None) else getAccount(accountId)
    }

    private fun loadLimits(accountId: Long): Job = viewModelScope.launchWithLoading {
        // A result that is not a map becomes an empty map before conversion, so limits is still
        // assigned. The cast does not check key or value types.
        limits.value = (getAccountLimits(accountId).getOr(::postFailure) as? Map<Long, List<Limit>>
            ?: emptyMap())
            .toLimitsPresentations(Limit::toAccountLimitPresentation)
    }
}
