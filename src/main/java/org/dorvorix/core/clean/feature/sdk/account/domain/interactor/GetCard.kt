/*
 * Looks up a payment card by id, either inside one known account or across every account the
 * repository returns. run picks the lookup by whether Params carries an account id and unwraps the
 * repository result with getOrReturn. A missing card becomes AccountsFailure.CardNotFound from
 * wrapFailure.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.failure.AccountsFailure
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.map
import org.dorvorix.either.success

class GetCard(private val accountsRepository: AccountsRepository) : UseCase<PaymentCard, GetCard.Params>() {

    /**
     * A null accountId makes run search every account instead of just one.
     */
    class Params(val accountId: Long?, val cardId: Long)

    override suspend fun run(params: Params): Either<Failure<*>, PaymentCard> {
        val card = (
            if (params.accountId == null)
                findCard(params.cardId)
            else
                findCard(params.accountId, params.cardId)
        ).getOrReturn()
        return if (card == null) failure(wrapFailure()) else success(card)
    }

    /**
     * Takes the card id first so callers can omit the account id, then wraps both into Params.
     */
    suspend operator fun invoke(cardId: Long, accountId: Long? = null): Either<Failure<*>, PaymentCard> =
            invoke(Params(accountId, cardId))

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?) = AccountsFailure.CardNotFound(causedBy, at)

    private fun findCard(accountId: Long, cardId: Long) =
            accountsRepository.getAccount(accountId).map { account -> getCard(account, cardId) }

    // Searches all accounts for the first one holding a card with the given id
    private fun findCard(cardId: Long) =
            accountsRepository.getAccounts().map { accounts ->
                accounts.forEach { account ->
                    getCard(account, cardId)?.let { return@map it }
                }
                // This is reached only when no account matched, so map yields null and run reports
                // CardNotFound.
                null
            }

    private fun getCard(account: Account, id: Long): PaymentCard? =
            when {
                // The plastic card is checked first: for an account with plastic id 5 and virtual
                // id 7, id 7 returns the virtual card and id 9 returns null.
                account.plasticCard.id == id -> account.plasticCard
                account.virtualCard.id == id -> account.virtualCard
                else -> null
            }
}
