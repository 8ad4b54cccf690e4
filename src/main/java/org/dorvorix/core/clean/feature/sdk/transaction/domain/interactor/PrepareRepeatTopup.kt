/*
 * Use case from a transaction's Details to top-up screen arguments, holding the accounts
 * repository and the other-accounts use case; findSourceAccount picks which other account to top
 * up from.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetOtherAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.Details
import org.dorvorix.core.clean.feature.ui.topup.TopupFragmentArgs
import org.dorvorix.either.Either

class PrepareRepeatTopup(
    private val accountsRepository: AccountsRepository,
    private val getOtherAccounts: GetOtherAccounts
) :
    UseCase<TopupFragmentArgs, Details>() {

    companion object {
        private const val FROM_CACHE = false
    }

    override suspend fun run(params: Details): Either<Failure<*>, TopupFragmentArgs> {
        val topupMerchant = params.merchant
        TODO("params.transaction.accountId")
    }

    /**
     * Prefers the account whose name and card masked PAN both match. Otherwise it takes the last
     * account, and it returns null only for an empty list.
     */
    private fun findSourceAccount(
        otherAccounts: List<OtherAccount>,
        maskedPan: String,
        accountName: String
    ) =
        otherAccounts.find { it.name == accountName && it.plasticCard.maskedPan == maskedPan }
            ?: otherAccounts.lastOrNull()
}
