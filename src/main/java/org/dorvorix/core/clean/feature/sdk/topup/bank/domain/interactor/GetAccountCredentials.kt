/*
 * Loads the bank top-up account credentials through the repository and, on success, returns them
 * sorted by a rank derived from each entry's payment type; a Left failure is returned unchanged.
 * The rank depends on the client profile's country of legal contract, which is read during
 * sorting, so the same list can be ordered differently for different clients.
 */
package org.dorvorix.core.clean.feature.sdk.topup.bank.domain.interactor

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.topup.bank.data.TopupBankRepository
import org.dorvorix.core.clean.feature.sdk.topup.bank.domain.model.AccountCredentials
import org.dorvorix.core.clean.feature.sdk.topup.bank.domain.model.LOCAL_GBP
import org.dorvorix.core.clean.feature.sdk.topup.bank.domain.model.SWIFT
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.either.Either

class GetAccountCredentials(
    private val topupBankRepository: TopupBankRepository,
    private val getClientProfile: () -> ProfileInfoModel,
    context: CoroutineContext = Dispatchers.IO
) : UseCase<List<AccountCredentials>, UseCase.None>(context) {

    // SWIFT goes first, then local GBP for UK legal contracts, the rest by payment type
    private val comparator = object : Comparator<AccountCredentials> {
        // Ranks -10 and -5 fall below every positive type code, and other types rank by their own
        // code, so for a non-GB client LOCAL_GBP (4) sorts between SEPA (2) and LOCAL_HUF (5).
        override fun compare(o1: AccountCredentials, o2: AccountCredentials): Int {
            val paymentType1 = when {
                o1.paymentType == SWIFT -> -10L
                o1.paymentType == LOCAL_GBP && isUKLegalContract() -> -5L
                else -> o1.paymentType
            }
            val paymentType2 = when {
                o2.paymentType == SWIFT -> -10L
                o2.paymentType == LOCAL_GBP && isUKLegalContract() -> -5L
                else -> o2.paymentType
            }
            // The signum turns the difference into -1, 0 or 1; for example, SWIFT against SEPA
            // gives -10 - 2 = -12, so the result is -1 and SWIFT comes first; sortedWith is
            // stable, so equal ranks keep the repository order.
            return Math.signum(paymentType1.toFloat() - paymentType2).toInt()
        }
    }

    /**
     * The match ignores case, so "gb" also counts, and the profile provider is called on every
     * comparison.
     */
    private fun isUKLegalContract() =
        "GB".equals(getClientProfile().countryOfLegalContract.code, ignoreCase = true)

    public override suspend fun run(params: None): Either<Failure<*>, List<AccountCredentials>> =
        when (val result = topupBankRepository.getAccountCredentials()) {
            is Either.Left -> result
            is Either.Right -> Either.Right(result.b.sortedWith(comparator))
        }
}
