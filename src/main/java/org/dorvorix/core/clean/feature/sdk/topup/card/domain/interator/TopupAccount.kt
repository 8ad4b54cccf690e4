/*
 * Tops up an account either from a stored other account or from a card, and returns the
 * repository's Either result. run looks up the other accounts and picks the one whose id matches.
 * If none matches, it does a new-card top-up; otherwise it takes the e-card or PayVector path by
 * account type. Both stored-account paths send a request event through the caller's eventBus on
 * the main dispatcher, then suspend until it is answered before calling the repository. Successful
 * top-ups are reported to analytics and clientEngaging, while failures return unreported.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.interator

import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetOtherAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccountType
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.topup.card.data.TopupCardRepository
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.event.TopupCardEvent
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupCard
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupData
import org.dorvorix.either.Either
import org.dorvorix.either.map

/**
 * The Params carry the top-up data, an optional stored account id, an optional card and the event
 * sink used for the CVV and verification requests.
 */
class TopupAccount(
    private val topupCardRepository: TopupCardRepository,
    private val getOtherAccounts: GetOtherAccounts,
    private val analytics: AnalyticsFacade,
    private val clientEngaging: ClientEngaging
): UseCase<TopupCardEvent.Result, TopupAccount.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, TopupCardEvent.Result> {

        val topupData = params.data
        // A failed account lookup is returned when an account id is given; an id with no match
        // gives null and falls through to the new-card top-up below.
        val accounts = getOtherAccounts(FROM_CACHE)
        if (params.otherAccountId != null) accounts.getOrReturn()
        // With no id, a failed lookup is not returned: its Left becomes null here. For example,
        // otherAccountId = null with a lookup failure still reaches topupWithNewCard.
        val account = accounts.map {
            it.firstOrNull { acc -> acc.id == params.otherAccountId }
        }.either(
                fnL = { null },
                fnR = { it }
        )

        // With no card given, TopupCard.EMPTY is passed on, and the card is used only in the
        // new-card branch.
        val card = params.card ?: TopupCard.EMPTY
        val eventBus = params.eventBus

        val result = when {
            account == null -> topupCardRepository.topupWithNewCard(
                    data = topupData,
                    card = card
            )

            else -> when (account.type) {
                OtherAccountType.ECARD -> topupByEcard(
                        topupData = topupData,
                        account = account,
                        eventBus = eventBus
                )

                OtherAccountType.PAYVECTOR -> topupByPayVector(
                        topupData = topupData,
                        account = account,
                        eventBus = eventBus
                )
            }
        }

        // Only a Right result is reported, so a failure or timeout returns with no analytics or
        // engagement call.
        if (result.isRight) {
            analytics.topupToDipAccountFromOtherAccount(currencyCode = topupData.account.currency.code)
            // The elvis runs its right side only when account is null, so the account-added event
            // is sent only for new-card top-ups.
            account ?: analytics.otherAccountHasBeenAdded(currencyCode = topupData.account.currency.code)
            clientEngaging.submitAction()
        }

        return result
    }

    private suspend fun topupByPayVector(
        topupData: TopupData,
        account: OtherAccount,
        eventBus: (Event<*>) -> Unit
    ): Either<Failure<*>, TopupCardEvent.Result> {
        val cvvEvent = TopupCardEvent.CvvRequest()

        // The request is delivered on the main dispatcher before await is called, so the receiver
        // can answer the same CvvRequest this method then waits on.
        withContext(Dispatchers.Main) {
            eventBus(cvvEvent)
        }

        // This suspends until the receiver answers the CVV request, then passes that CVV to the
        // repository. No answer within the wait is a timeout failure, and nothing is topped up.
        val cvv = cvvEvent.await() ?: return Either.Left(Failure.Timeout(TimeoutException()))

        return topupCardRepository.topup(
                data = topupData,
                otherAccount = account,
                cvv = cvv
        )
    }

    private suspend fun topupByEcard(
        topupData: TopupData,
        account: OtherAccount,
        eventBus: (Event<*>) -> Unit
    ): Either<Failure<*>, TopupCardEvent.Result> {
        val confirmEvent = TopupCardEvent.VerificationRequest()

        // The order matches the PayVector path: the VerificationRequest is sent first, and only
        // then is its answer awaited.
        withContext(Dispatchers.Main) {
            eventBus(confirmEvent)
        }

        // This waits for verification before an e-card top-up, which sends no CVV. No verification
        // within the wait is a timeout failure, and nothing is topped up.
        confirmEvent.await() ?: return Either.Left(Failure.Timeout(TimeoutException()))

        return topupCardRepository.topup(
                data = topupData,
                otherAccount = account,
                cvv = null
        )
    }

    /**
     * Wraps the arguments in Params and delegates to the invoke overload that takes Params. The id
     * and card default to null, which selects the new-card path with an empty card.
     */
    suspend operator fun invoke(
        data: TopupData,
        otherAccountId: Long? = null,
        card: TopupCard? = null,
        eventBus: (Event<*>) -> Unit
    ) =
        invoke(Params(data, otherAccountId, card, eventBus))

    data class Params(
        val data: TopupData,
        val otherAccountId: Long?,
        val card: TopupCard?,
        val eventBus: (Event<*>) -> Unit
    )

    companion object {
        // Passed to getOtherAccounts on every run, and its value is false.
        private const val FROM_CACHE = false
    }
}
