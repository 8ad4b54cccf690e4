/*
 * Finds the accounts whose cards can still be added to Google Pay. It loads token references for
 * all accounts and queries the Google Pay repository for the token status of each plastic and
 * virtual card in coroutines. It then merges the per-card results by account id and narrows the
 * account list to the ids that stayed eligible. Checking a status also sets the card's isDefault
 * from the token's isSelected value, so the card objects held by the references change as a side
 * effect.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAllAccountsTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetEligibleForGPayAccounts
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.AccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.Card
import org.dorvorix.core.model.enums.TokenState
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.flatMapLeft
import org.dorvorix.either.map
import org.dorvorix.either.success

class ActualGetEligibleForGPayAccounts(
        private val gPayGoogleRepository: GPayGoogleRepository,
        private val getAllAccountsTokenReferences: GetAllAccountsTokenReferences,
        private val getAccounts: GetAccounts
) : GetEligibleForGPayAccounts() {

    /**
     * A failure from either loading step ends the use case early through getOrReturn, and an empty
     * final list is reported as a failure instead of an empty success.
     */
    override suspend fun run(params: UseCase.None): Either<Failure<*>, List<Account>> {
        val tokenReferences = getAllAccountsTokenReferences(UseCase.None).getOrReturn()

        val eligibleAccounts = filterEligible(tokenReferences)

        // Accounts are matched by id only, so an account without a token reference, or with any
        // ineligible card, is dropped here.
        val accounts = getAccounts().getOrReturn().filter { account -> eligibleAccounts.any { it.id == account.id } }

        return when {
            accounts.isNotEmpty() -> accounts.success()
            else -> wrapFailure().failure()
        }
    }

    private suspend fun filterEligible(tokenReferences: List<AccountTokenReferences>): List<AccountTokenReferences> {
        val gPayAccountsAsync = mutableListOf<Deferred<GPayAccount>>()
        tokenReferences.forEach { accTokenReference ->
            withContext(Dispatchers.Default) {
                accTokenReference.plastic?.let { plastic ->
                    gPayAccountsAsync += async { checkIsEligibleForGPay(plastic) }
                }
                accTokenReference.virtual?.let { virtual ->
                    gPayAccountsAsync += async { checkIsEligibleForGPay(virtual) }
                }
            }
        }

        val eligibleAccounts = awaitEligibleForGPayAccounts(gPayAccountsAsync)

        // Each GPayAccount id comes from a card's accountId, so this lookup needs it to equal the
        // owning reference's id, and first throws if no reference matches; ids are already unique
        // after the merge.
        return eligibleAccounts.map { gPayAccount ->
            tokenReferences.first { tokenRef -> tokenRef.id == gPayAccount.id }
        }
    }

    // A card is eligible when its token is not active yet, or when there is no wallet or token at all
    private suspend fun checkIsEligibleForGPay(card: Card): ActualGetEligibleForGPayAccounts.GPayAccount {
        return gPayGoogleRepository.getTokenStatus(card.tokenReferenceId)
                .map { tokenStatus ->
                    card.isDefault = tokenStatus.isSelected
                    // Only an active token makes the card ineligible, and isDefault is written
                    // only when the status call succeeds.
                    TokenState.findByStateId(tokenStatus.tokenState) != TokenState.TOKEN_STATE_ACTIVE
                }
                .flatMapLeft { throwable ->
                    when (throwable) {
                        is GPayFailure.NoActiveWallet, is GPayFailure.TokenNotFound -> true.success()
                        else -> throwable.failure()
                    }
                }
                .let { result ->
                    ActualGetEligibleForGPayAccounts.GPayAccount(
                            id = card.accountId,
                            isEligible = result.getOrReturn()
                    )
                }
    }

    // An account stays eligible only if every one of its cards is eligible
    private suspend fun awaitEligibleForGPayAccounts(gPayAccounts: List<Deferred<ActualGetEligibleForGPayAccounts.GPayAccount>>) =
            gPayAccounts
                    .map { it.await() }
                    .fold(hashMapOf<Long, ActualGetEligibleForGPayAccounts.GPayAccount>()) { resultMap, gPayAccount ->
                        resultMap[gPayAccount.id]?.let { prevGPayAccount ->
                            val isEligibleGPay = prevGPayAccount.isEligible and gPayAccount.isEligible
                            // For account 7 with plastic true then virtual false, true and false
                            // gives false, so a copy with false is stored, and later true results
                            // still combine to false. When both are true, the new true entry
                            // replaces the old one.
                            resultMap[gPayAccount.id] = prevGPayAccount.copy(isEligible = isEligibleGPay)
                                    .takeIf { !it.isEligible } ?: gPayAccount
                        } ?: run {
                            // The first card seen for an id is stored as it came.
                            resultMap[gPayAccount.id] = gPayAccount
                        }

                        resultMap
                    }.filterValues { gPayAccount ->
                        gPayAccount.isEligible
                    }.values.toSet()

    /**
     * Holds per-card eligibility keyed by account id, and the merge step uses the copy that the
     * data class provides.
     */
    private data class GPayAccount(
            val id: Long,
            val isEligible: Boolean
    )
}
