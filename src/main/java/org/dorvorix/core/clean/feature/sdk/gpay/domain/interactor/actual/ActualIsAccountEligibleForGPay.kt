/*
 * Decides whether an account can be added to Google Pay by fetching its card token references,
 * checking its plastic and virtual cards concurrently against the repository's token status, and
 * combining the results. run drives the flow: it gets the references, starts one async check for
 * each card that is present, and then passes the deferred results to awaitIsEligible.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetAccountTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.IsAccountEligibleForGPay
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.Card
import org.dorvorix.core.model.enums.TokenState
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.flatMapLeft
import org.dorvorix.either.map
import org.dorvorix.either.success

class ActualIsAccountEligibleForGPay(private val gPayGoogleRepository: GPayGoogleRepository,
                                     private val getAccountTokenReferences: GetAccountTokenReferences
)
    : IsAccountEligibleForGPay() {
    override suspend fun run(params: Long): Either<Failure<*>, Boolean> {
        val tokenReferences = getAccountTokenReferences(params).getOrReturn()
        val cards = mutableListOf<Deferred<Either<Failure<*>, Boolean>>>()
        // withContext returns only after both async children finish, so the awaits that follow
        // find results already complete.
        withContext(Dispatchers.Default) {
            tokenReferences.plastic?.let {
                cards.add(async { checkIsEligibleForGPay(it) })
            }
            tokenReferences.virtual?.let {
                cards.add(async { checkIsEligibleForGPay(it) })
            }
        }
        return success(awaitIsEligible(cards))
    }

    /**
     * A card is eligible when its token state is anything other than active. NoActiveWallet and
     * TokenNotFound failures also count as eligible, and any other failure is passed through
     * unchanged.
     */
    private suspend fun checkIsEligibleForGPay(card: Card): Either<Failure<*>, Boolean> {
        return gPayGoogleRepository.getTokenStatus(card.tokenReferenceId)
            .map { tokenStatus ->
                TokenState.findByStateId(tokenStatus.tokenState) != TokenState.TOKEN_STATE_ACTIVE
            }
            .flatMapLeft { failure ->
                when (failure) {
                    // A missing wallet or token counts as eligible
                    is GPayFailure.NoActiveWallet,
                    is GPayFailure.TokenNotFound -> {
                        success(true)
                    }
                    else ->
                        failure<Failure<*>, Boolean>(failure)
                }
            }
    }

    /**
     * The account counts as eligible only when at least one card was checked and every card is
     * eligible. For example, an eligible plastic card with an active virtual card scores 1 of 2,
     * so the result is false. No cards scores 0, which is also false.
     */
    private suspend fun awaitIsEligible(cards: List<Deferred<Either<Failure<*>, Boolean>>>): Boolean {
        var elligable = 0
        cards.forEach {
            val eligible = it.await().getOrReturn()
            if (eligible) {
                elligable++
            }
        }
        return elligable > 0 && elligable == cards.size
    }
}
