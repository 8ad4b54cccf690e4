/*
 * Provides the concrete PaymentCardsApi by building a Retrofit proxy once, at construction, and
 * forwarding every call to it with the arguments unchanged. Because it implements the same
 * interface, callers can depend on PaymentCardsApi and receive this class without touching
 * Retrofit. The Retrofit instance passed in must already carry the base URL and converters for the
 * entity types. Execution, threading and error handling of the returned Call stay with the caller.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data

import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardBlockReasonsEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardFeeEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardListEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardPicturesEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardSecurityInfoEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.PinEntity

import retrofit2.Call
import retrofit2.Retrofit

/**
 * Adds no logic of its own: no caching, retries or header handling. Any change to the shape of a
 * request therefore belongs in the PaymentCardsApi annotations.
 */
class PaymentCardsNetworkService(retrofit: Retrofit) : PaymentCardsApi {
    /**
     * retrofit.create reads the annotations on PaymentCardsApi, so the overrides below need none
     * of their own. The proxy is created once per instance and reused for every call.
     */
    private val delegate: PaymentCardsApi = retrofit.create(PaymentCardsApi::class.java)

    /**
     * A Retrofit Call can be executed only once. A caller retrying this or any other request must
     * clone the Call or invoke the method again.
     */
    override fun activatePlasticCard(secretAnswer: String,
                                     qrCode: String,
                                     pin: String): Call<Any> =
            delegate.activatePlasticCard(secretAnswer, qrCode, pin)

    /**
     * Arguments are passed by position, so their order must match the interface. Swapping
     * isReorder and isNoName would still compile but would send the wrong query values.
     */
    override fun blockPlasticCard(secretAnswer: String,
                                  accountId: Long,
                                  reason: String,
                                  isReorder: Boolean,
                                  isNoName: Boolean): Call<Any> =
            delegate.blockPlasticCard(secretAnswer, accountId, reason, isReorder, isNoName)

    override fun cancelPlasticCard(secretAnswer: String,
                                   accountId: Long): Call<Any> =
            delegate.cancelPlasticCard(secretAnswer, accountId)

    override fun cancelVirtualCard(secretAnswer: String,
                                   accountId: Long): Call<Any> =
            delegate.cancelVirtualCard(secretAnswer, accountId)

    override fun changePlasticCardPin(secretAnswer: String,
                                      accountId: Long,
                                      pin: String): Call<Any> =
            delegate.changePlasticCardPin(secretAnswer, accountId, pin)

    override fun changeVirtualCardPin(secretAnswer: String,
                                      accountId: Long,
                                      pin: PinEntity): Call<Any> =
            delegate.changeVirtualCardPin(secretAnswer, accountId, pin)

    override fun createVirtualCard(secretAnswer: String,
                                   accountId: Long,
                                   ePin: String): Call<Any> =
            delegate.createVirtualCard(secretAnswer, accountId, ePin)

    override fun freezeCard(cardId: Long): Call<Any> =
            delegate.freezeCard(cardId)

    override fun getAccountCards(accountId: Long): Call<CardListEntity> =
            delegate.getAccountCards(accountId)

    override fun getCardBlockReasons(): Call<CardBlockReasonsEntity> =
            delegate.getCardBlockReasons()

    override fun getCardPictures(secretAnswer: String,
                                 cardId: Long): Call<CardPicturesEntity> =
            delegate.getCardPictures(secretAnswer, cardId)

    /**
     * Forwards cardId unchanged; the interface places it in the query string rather than in the
     * path.
     */
    override fun getCardSecurityInfo(secretAnswer: String,
                                     cardId: Long): Call<CardSecurityInfoEntity> =
            delegate.getCardSecurityInfo(secretAnswer, cardId)

    override fun getOpeningCardFee(accountId: Long,
                                   cardType: String): Call<CardFeeEntity> =
            delegate.getOpeningCardFee(accountId, cardType)

    /**
     * isNoName is passed through as text, with no conversion from Boolean here.
     */
    override fun orderPlasticCard(accountId: Long,
                                  isNoName: String,
                                  ePin: String): Call<Any> =
            delegate.orderPlasticCard(accountId, isNoName, ePin)

    override fun replaceVirtualCard(secretAnswer: String,
                                    accountId: Long,
                                    ePin: String): Call<Any> =
            delegate.replaceVirtualCard(secretAnswer, accountId, ePin)

    override fun unblockPlasticCard(accountId: Long): Call<Any> =
            delegate.unblockPlasticCard(accountId)

    override fun unfreezeCard(cardId: Long): Call<Any> =
            delegate.unfreezeCard(cardId)
}
