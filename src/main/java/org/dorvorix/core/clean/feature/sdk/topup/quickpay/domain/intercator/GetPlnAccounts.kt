/*
 * Loads the client's accounts, keeps only those in PLN, stores whether any exist, and fires an
 * analytics event when PLN accounts appear after a stored false.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.QuickPayRepository
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.failure.QuickPayFailure
import org.dorvorix.either.Either

/**
 * Use case for retrieving pln accounts if any
 *
 */
class GetPlnAccounts constructor(
    private val quickPayRepository: QuickPayRepository,
    private val getAccounts: GetAccounts,
    private val analytics: AnalyticsFacade
) : UseCase<List<Account>, UseCase.None>() {

    companion object {
        private const val NOT_STORED_YET = true
    }

    override suspend fun run(params: None): Either<Failure<*>, List<Account>> =
        getAccounts().fold({ Either.Left(it) }) { accounts ->
            val plnAccounts = accounts.filter { account -> account.currency.codeEnum == CurrencyCode.PLN }
            // If reading the stored flag fails, it counts as true, so the event needs a
            // successfully read false.
            val alreadyStored = quickPayRepository.getHasClientPlnAccount().fold({ NOT_STORED_YET }, { it })
            val hasPlnAccount = plnAccounts.isNotEmpty()
            // Example: a stored false and one PLN account fire the event and save true, so the
            // next run stays silent.
            if (not(alreadyStored) && hasPlnAccount) analytics.accountForQuickPayWasSuccessfullyCreated()
            // Saved on every successful account load, including false when no PLN account exists.
            quickPayRepository.saveHasClientPlnAccount(hasPlnAccount)
            if (hasPlnAccount) Either.Right(plnAccounts)
            else Either.Left(QuickPayFailure.NoPlnAccountsAvailable)
        }
}
