/*
 * Decides whether at least one account can still add a card to the wallet. Token references for
 * all accounts are fetched, each plastic or virtual card's token status is checked in its own
 * async block, and the per-card results are merged by account id. The result is CanAddCardToGPay
 * if any account ends up eligible and CanNotAddCardToGPay otherwise; status lookup failures other
 * than a missing wallet or token are not mapped to eligible.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.event.GPayEvent
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAllAccountsTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.HasEligibleAccountForGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.Card
import org.dorvorix.core.model.enums.TokenState
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.flatMapLeft
import org.dorvorix.either.map
import org.dorvorix.either.success

class ActualHasEligibleAccountForGPay(
    private val gPayGoogleRepository: GPayGoogleRepository,
    private val getAllAccountsTokenReferences: GetAllAccountsTokenReferences
) : HasEligibleAccountForGPay() {

    override suspend fun run(params: UseCase.None): Either<Failure<*>, GPayEvent.CanAddCardToGPay> {
        val tokenReferencesByAccount = getAllAccountsTokenReferences(UseCase.None).getOrReturn()
        val eligibleAccounts: MutableList<Deferred<GPayAccount>> = mutableListOf()
        tokenReferencesByAccount.forEach {
            // withContext only returns once the async blocks started inside it have finished, so
            // each account's cards are checked before the next account starts and every Deferred
            // is already complete when it is awaited.
            withContext(Dispatchers.Default) {
                it.plastic?.let { card -> eligibleAccounts.add(async { checkIsEligibleForGPay(card) }) }
                it.virtual?.let { card -> eligibleAccounts.add(async { checkIsEligibleForGPay(card) }) }
            }
        }
        return awaitIsEligibleForGPay(eligibleAccounts)
    }

    // A card can be added unless its token is already active; a missing wallet or token also counts as eligible.
    private suspend fun checkIsEligibleForGPay(card: Card): GPayAccount {
        val isCardEligible =
            gPayGoogleRepository.getTokenStatus(card.tokenReferenceId)
                .map { TokenState.findByStateId(it.tokenState) != TokenState.TOKEN_STATE_ACTIVE }
                .flatMapLeft {
                    when (it) {
                        is GPayFailure.NoActiveWallet -> success(ELIGIBLE)
                        is GPayFailure.TokenNotFound -> success(ELIGIBLE)
                        else -> failure(it)
                    }
                }
        return GPayAccount(id = card.accountId, isEligible = isCardEligible.getOrReturn())
    }

    // Results of cards sharing an account are combined with AND.
    private suspend fun awaitIsEligibleForGPay(
        gPayAccounts: List<Deferred<GPayAccount>>
    ): Either<GPayFailure.CanNotAddCardToGPay, GPayEvent.CanAddCardToGPay> {
        // Maps an account id to the AND of its cards' results so far; an account with no entry has
        // had no card awaited yet.
        val resultByAccounts = HashMap<Long, Boolean>()
        gPayAccounts.forEach {
            val account = it.await()
            resultByAccounts[account.id]?.let { accumulator ->
                val statusCheckResult = accumulator.and(account.isEligible)
                resultByAccounts[account.id] = statusCheckResult
                // The early return happens only when a later card of the same account keeps it
                // eligible, e.g. plastic true and virtual true; true AND false stores false and
                // the loop goes on.
                if (statusCheckResult == ELIGIBLE)
                    return success(GPayEvent.CanAddCardToGPay())
            } ?: run { resultByAccounts[account.id] = account.isEligible }
        }
        // Accounts with a single card are decided here: account 8 with one eligible card makes the
        // result a success. An empty list gives the failure.
        return if (resultByAccounts.containsValue(ELIGIBLE))
            success(GPayEvent.CanAddCardToGPay())
        else
            failure(GPayFailure.CanNotAddCardToGPay())
    }

    /**
     * id holds the card's accountId, so the plastic and virtual cards of one account share a key.
     */
    private data class GPayAccount(val id: Long, val isEligible: Boolean)

    companion object {
        private const val ELIGIBLE = true
    }
}
