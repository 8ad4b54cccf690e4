/*
 * Defines the payment card operations and a network implementation that keeps each account's card
 * list in PaymentCardsCache. Reads go through requestEntity, which runs a Retrofit call on the
 * calling thread, maps the body to domain models and turns error responses and thrown exceptions
 * into Failure values. Most card-changing calls go through the base request helper and then
 * andUpdateAccount, which marks the account stale in AccountsMemoryCache. getAccountCards reads
 * the cache only when not forced and the cache reports the account as relevant, and it writes
 * successful network results back. clear empties only the card cache.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data

import java.net.SocketTimeoutException

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.AccountCardsCacheEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardBlockReasonsEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardFeeEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardListEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardPicturesEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardSecurityInfoEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.PinEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toBlockReasons
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toCardFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toCardPictures
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toCardSecurityInfo
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toCardsCacheEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toPaymentCards
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toPaymentCardsDetails
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardBlockParams
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardBlockReason
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardPictures
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardSecurityInfo
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCardDetails
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

import retrofit2.Call
import retrofit2.Response

/**
 * Every operation returns an Either whose left side is a Failure, so callers branch on the result
 * instead of catching exceptions.
 */
interface PaymentCardsRepository {

    /**
     * Passing force as true skips the cache and always fetches from the network.
     */
    fun getAccountCards(
        accountId: Long,
        force: Boolean
    ): Either<Failure<*>, List<PaymentCardDetails>>

    fun getCardPictures(secretAnswer: String, cardId: Long): Either<Failure<*>, CardPictures>

    fun getOpeningCardFee(accountId: Long, cardType: String): Either<Failure<*>, CardFee>

    fun getCardBlockReasons(): Either<Failure<*>, List<CardBlockReason>>

    fun orderPlasticCard(
        accountId: Long,
        isNoName: String,
        ePin: String
    ): Either<Failure<*>, UseCase.None>

    fun cancelPlasticCard(secretAnswer: String, accountId: Long): Either<Failure<*>, UseCase.None>

    fun blockPlasticCard(params: CardBlockParams): Either<Failure<*>, UseCase.None>

    fun unblockPlasticCard(accountId: Long): Either<Failure<*>, UseCase.None>

    fun activatePlasticCard(
        secretAnswer: String,
        qrCode: String,
        pin: String,
        accountId: Long
    ): Either<Failure<*>, UseCase.None>

    fun changePlasticCardPin(secretAnswer: String, accountId: Long, pin: String): Either<Failure<*>, UseCase.None>

    fun createVirtualCard(
        secretAnswer: String,
        accountId: Long,
        ePin: String
    ): Either<Failure<*>, UseCase.None>

    fun replaceVirtualCard(
        secretAnswer: String,
        accountId: Long,
        ePin: String
    ): Either<Failure<*>, UseCase.None>

    fun cancelVirtualCard(secretAnswer: String, accountId: Long): Either<Failure<*>, UseCase.None>

    fun changeVirtualCardPin(secretAnswer: String, accountId: Long, pin: String): Either<Failure<*>, UseCase.None>

    fun freezeCard(accountId: Long, cardId: Long): Either<Failure<*>, UseCase.None>

    fun unfreezeCard(accountId: Long, cardId: Long): Either<Failure<*>, UseCase.None>

    fun getCardSecurityInfo(secretAnswer: String, cardId: Long): Either<Failure<*>, CardSecurityInfo>

    fun clear(): Either<Failure<*>, UseCase.None>

    /**
     * Holds no state of its own: the card list lives in cardsCache, and accountsMemoryCache is
     * only ever told to mark accounts irrelevant.
     */
    class NetworkAndMemoryCache(
        private val cardsApi: PaymentCardsApi,
        private val cardsCache: PaymentCardsCache,
        private val accountsMemoryCache: AccountsMemoryCache
    ) : Repository(), PaymentCardsRepository {

        override fun getAccountCards(
            accountId: Long,
            force: Boolean
        ): Either<Failure<*>, List<PaymentCardDetails>> =
            if (!force && cardsCache.isRelevant(accountId)) {
                // Even when the cache is relevant, the read can still fail, so the Result is
                // checked before it is converted.
                val result: Result<AccountCardsCacheEntity> = cardsCache.get(accountId)
                if (result.isSuccessful) {
                    result.value.toPaymentCardsDetails().success()
                } else {
                    // A failed Result is expected to carry an exception; cacheFailureFactory turns
                    // it into a cache Failure rather than falling back to the network.
                    cacheFailureFactory.produce(result.exception!!).failure()
                }
            } else {
                // Only a Right result is saved, converted back into the cache entity form, so a
                // network failure leaves any earlier cached list in place.
                requestAccountCards(accountId)
                    .also { either ->
                        if (either is Either.Right) {
                            cardsCache.save(accountId, either.b.toCardsCacheEntity())
                        }
                    }
            }

        // If the response has no usable body, CardPicturesEntity.EMPTY is mapped instead, so a
        // successful call with an empty body still yields a CardPictures value.
        override fun getCardPictures(secretAnswer: String, cardId: Long): Either<Failure<*>, CardPictures> =
            cardsApi.getCardPictures(secretAnswer, cardId)
                .requestEntity(CardPicturesEntity.EMPTY, CardPicturesEntity::toCardPictures)

        override fun getOpeningCardFee(accountId: Long, cardType: String): Either<Failure<*>, CardFee> =
            cardsApi.getOpeningCardFee(accountId, cardType)
                .requestEntity(CardFeeEntity.EMPTY, CardFeeEntity::toCardFee)

        override fun getCardBlockReasons(): Either<Failure<*>, List<CardBlockReason>> =
            cardsApi.getCardBlockReasons()
                .requestEntity(CardBlockReasonsEntity.EMPTY, CardBlockReasonsEntity::toBlockReasons)

        // The account is marked irrelevant even when the order request fails, because
        // andUpdateAccount runs on both outcomes.
        override fun orderPlasticCard(
            accountId: Long,
            isNoName: String,
            ePin: String
        ): Either<Failure<*>, UseCase.None> =
            request(cardsApi.orderPlasticCard(accountId, isNoName, ePin))
                .andUpdateAccount(accountId)

        override fun cancelPlasticCard(secretAnswer: String, accountId: Long): Either<Failure<*>, UseCase.None> =
            request(cardsApi.cancelPlasticCard(secretAnswer, accountId))
                .andUpdateAccount(accountId)

        // The fields of CardBlockParams are unpacked into separate API arguments, and its
        // accountId is also the account that gets invalidated.
        override fun blockPlasticCard(params: CardBlockParams): Either<Failure<*>, UseCase.None> =
            request(
                cardsApi.blockPlasticCard(
                    params.secretAnswer,
                    params.accountId,
                    params.reason,
                    params.isReorder,
                    params.isNoName
                )
            ).andUpdateAccount(params.accountId)

        override fun unblockPlasticCard(accountId: Long): Either<Failure<*>, UseCase.None> =
            request(cardsApi.unblockPlasticCard(accountId))
                .andUpdateAccount(accountId)

        // The accountId is not sent to the API. It is used only to mark the account irrelevant
        // after the activation call.
        override fun activatePlasticCard(
            secretAnswer: String,
            qrCode: String,
            pin: String,
            accountId: Long
        ): Either<Failure<*>, UseCase.None> =
            request(cardsApi.activatePlasticCard(secretAnswer, qrCode, pin))
                .andUpdateAccount(accountId)

        // Unlike most other card-changing calls, this one has no andUpdateAccount step, so the
        // account's memory cache entry stays as it was.
        override fun changePlasticCardPin(
            secretAnswer: String,
            accountId: Long,
            pin: String
        ): Either<Failure<*>, UseCase.None> =
            request(cardsApi.changePlasticCardPin(secretAnswer, accountId, pin))

        override fun createVirtualCard(
            secretAnswer: String,
            accountId: Long,
            ePin: String
        ): Either<Failure<*>, UseCase.None> =
            request(cardsApi.createVirtualCard(secretAnswer, accountId, ePin))
                .andUpdateAccount(accountId)

        override fun replaceVirtualCard(
            secretAnswer: String,
            accountId: Long,
            ePin: String
        ): Either<Failure<*>, UseCase.None> =
            request(cardsApi.replaceVirtualCard(secretAnswer, accountId, ePin))
                .andUpdateAccount(accountId)

        override fun cancelVirtualCard(secretAnswer: String, accountId: Long): Either<Failure<*>, UseCase.None> =
            request(cardsApi.cancelVirtualCard(secretAnswer, accountId))
                .andUpdateAccount(accountId)

        // The pin is wrapped in PinEntity here, while the plastic variant passes the raw string.
        // This call also leaves the account cache untouched.
        override fun changeVirtualCardPin(
            secretAnswer: String,
            accountId: Long,
            pin: String
        ): Either<Failure<*>, UseCase.None> =
            request(cardsApi.changeVirtualCardPin(secretAnswer, accountId, PinEntity(pin)))

        // Only the card cache is cleared, and the method always returns Right with no way to
        // report a failure.
        override fun clear(): Either<Failure<*>, UseCase.None> {
            cardsCache.clear()
            return Either.Right(UseCase.None)
        }

        // Always hits the network. Saving the result to the cache is left to getAccountCards.
        private fun requestAccountCards(
            accountId: Long
        ): Either<Failure<*>, List<PaymentCardDetails>> =
            cardsApi.getAccountCards(accountId)
                .requestEntity(CardListEntity.EMPTY, CardListEntity::toPaymentCards)

        // Only cardId goes to the API. accountId is needed just to invalidate the owning account
        // afterwards, and the same holds for unfreezeCard.
        override fun freezeCard(accountId: Long, cardId: Long): Either<Failure<*>, UseCase.None> =
            request(cardsApi.freezeCard(cardId))
                .andUpdateAccount(accountId)

        override fun unfreezeCard(accountId: Long, cardId: Long): Either<Failure<*>, UseCase.None> =
            request(cardsApi.unfreezeCard(cardId))
                .andUpdateAccount(accountId)

        // Returns sensitive card data straight from the network and never caches it.
        override fun getCardSecurityInfo(
            secretAnswer: String,
            cardId: Long
        ): Either<Failure<*>, CardSecurityInfo> =
            cardsApi.getCardSecurityInfo(secretAnswer, cardId)
                .requestEntity(CardSecurityInfoEntity.EMPTY, CardSecurityInfoEntity::toCardSecurityInfo)

        // Executes the call and maps the body (or [empty] when absent); errors are turned into failures.
        private inline fun <reified E : Any, R> Call<E>.requestEntity(
            empty: E,
            transform: (E) -> R
        ): Either<Failure<*>, R> =
            try {
                // execute is Retrofit's synchronous call, so it blocks the calling thread until
                // the response arrives or an exception is thrown.
                val response: Response<E> = execute()
                if (response.isSuccessful) {
                    // The reified cast falls back to empty when the body is null or not of type E.
                    // For example, a 204 response with no body passes E's EMPTY constant to
                    // transform.
                    val entity = response.body() as? E ?: empty
                    // Mapping errors are rethrown as MapperException so the outer catch reports
                    // them as UnexpectedError and not as UnexpectedNetworkError.
                    val mapped = try {
                        transform(entity)
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    // This Right is built only after transform has finished, so a failed mapping
                    // never reaches the caller as a success.
                    Either.Right(mapped)
                } else {
                    // A non-2xx response is not an exception. networkFailureFactory builds the
                    // Failure from the response itself.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Branches are tested in order and the first match wins, so the connectivity check
                // comes before the broader DorvoRixException check. Any exception not listed
                // becomes UnexpectedNetworkError, which carries the call's request for context.
                Either.Left(
                    when (e) {
                        is DorvoRixConnectivityException ->
                            Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e))
                        is MapperException -> Failure.UnexpectedError(e)
                        is DorvoRixException -> Failure.UnexpectedError(e)
                        is SocketTimeoutException -> Failure.Timeout(e)
                        else -> Failure.UnexpectedNetworkError(e, request())
                    }
                )
            }

        // also returns the receiver unchanged, so the result passes through as it was while the
        // account is marked irrelevant whether the call succeeded or failed.
        private fun <T> Either<Failure<*>, T>.andUpdateAccount(accountId: Long): Either<Failure<*>, T> =
            this.also {
                accountsMemoryCache.markAsIrrelevant(accountId)
            }

    }

}
