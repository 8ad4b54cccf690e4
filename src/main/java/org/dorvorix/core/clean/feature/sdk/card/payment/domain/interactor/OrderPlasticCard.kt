/*
 * Orders a plastic card for an account and, on success, records an analytics event with the
 * account's currency code and submits a client-engaging action. The account is loaded first only
 * to read that currency, and a failed load does not stop the order.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository
import org.dorvorix.either.Either
import org.dorvorix.either.onRight

class OrderPlasticCard(
    private val paymentCardsRepository: PaymentCardsRepository,
    private val getAccount: GetAccount,
    private val clientEngaging: ClientEngaging,
    private val analytics: AnalyticsFacade
) : UseCase<None, OrderPlasticCard.Params>() {

    suspend operator fun invoke(accountId: Long, isNoName: Boolean, ePin: String) =
        invoke(Params(accountId, isNoName, ePin))

    override suspend fun run(params: Params): Either<Failure<*>, None> {
        // Falls back to an empty account when the account cannot be loaded
        val account = when (val result = getAccount(params.accountId)) {
            is Either.Left -> Account.EMPTY
            is Either.Right -> result.b
        }
        // Read before the order so the currency is at hand in the success block. After a failed
        // account load it is the currency of Account.EMPTY.
        val currency = account.currency

        // isNoName is sent as the text "true" or "false".
        return paymentCardsRepository.orderPlasticCard(
            params.accountId, params.isNoName.toString(), params.ePin
        ).onRight {
            // Runs only for a Right result, analytics first and then the engaging action, so a
            // failed order triggers neither.
            analytics.plasticCardRequest(currency.code)
            clientEngaging.submitAction()
        }
    }

    data class Params(
        internal val accountId: Long,
        internal val isNoName: Boolean,
        internal val ePin: String
    )
}
