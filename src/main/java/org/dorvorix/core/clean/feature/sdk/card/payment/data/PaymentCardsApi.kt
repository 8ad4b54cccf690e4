/*
 * Declares the Retrofit contract for server-side card operations: ordering, activating, blocking,
 * cancelling, freezing and PIN changes for plastic and virtual cards, plus reads of card lists,
 * pictures, security info, block reasons and opening fees. Retrofit turns each method into an HTTP
 * request. The relative URL comes from a companion constant, with {accountId} or {cardId} filled
 * from the @Path argument and the other values appended as query parameters. Every method returns
 * an unexecuted Call, so nothing is sent until the caller executes or enqueues it.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data

import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardBlockReasonsEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardFeeEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardListEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardPicturesEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardSecurityInfoEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.PinEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Ten methods carry the static answerType header and also take a per-call secretAnswer header.
 * These are activate, block, both cancels, both PIN changes, create, replace, pictures and
 * security info. Freeze, unfreeze, unblock, the card list, block reasons, the fee and order send
 * neither header.
 */
interface PaymentCardsApi {

    /**
     * This is the only mutating call with no id in the path. The card is identified by the values
     * sent under the query keys QR and PIN.
     */
    @POST(ACTIVATE_PLASTIC_CARD)
    @Headers("answerType: base64")
    fun activatePlasticCard(@Header("secretAnswer") secretAnswer: String,
                            @Query(PARAM_QR) qrCode: String,
                            @Query(PARAM_PIN) pin: String): Call<Any>

    /**
     * Booleans are written into the query as text. For example, isReorder = true and isNoName =
     * false give reorder=true&noName=false.
     */
    @POST(BLOCK_PLASTIC_CARD)
    @Headers("answerType: base64")
    fun blockPlasticCard(@Header("secretAnswer") secretAnswer: String,
                         @Path(PARAM_ACCOUNT_ID) accountId: Long,
                         @Query(PARAM_REASON) reason: String,
                         @Query(PARAM_REORDER) isReorder: Boolean,
                         @Query(PARAM_NO_NAME) isNoName: Boolean): Call<Any>

    @POST(CANCEL_PLASTIC_CARD)
    @Headers("answerType: base64")
    fun cancelPlasticCard(@Header("secretAnswer") secretAnswer: String,
                          @Path(PARAM_ACCOUNT_ID) accountId: Long): Call<Any>

    @POST(CANCEL_VIRTUAL_CARD)
    @Headers("answerType: base64")
    fun cancelVirtualCard(@Header("secretAnswer") secretAnswer: String,
                          @Path(PARAM_ACCOUNT_ID) accountId: Long): Call<Any>

    /**
     * This is the only PUT endpoint. The new PIN travels as a query parameter, whereas
     * changeVirtualCardPin sends it as a PinEntity body.
     */
    @PUT(CHANGE_PLASTIC_CARD_PIN)
    @Headers("answerType: base64")
    fun changePlasticCardPin(@Header("secretAnswer") secretAnswer: String,
                             @Path(PARAM_ACCOUNT_ID) accountId: Long,
                             @Query(PARAM_PIN) pin: String): Call<Any>

    /**
     * The PinEntity body is serialized by the converter configured on the Retrofit instance. If no
     * converter can write it, Retrofit fails when it parses this method.
     */
    @POST(CHANGE_VIRTUAL_CARD_PIN)
    @Headers("answerType: base64")
    fun changeVirtualCardPin(@Header("secretAnswer") secretAnswer: String,
                             @Path(PARAM_ACCOUNT_ID) accountId: Long,
                             @Body pin: PinEntity): Call<Any>

    @POST(CREATE_VIRTUAL_CARD)
    @Headers("answerType: base64")
    fun createVirtualCard(@Header("secretAnswer") secretAnswer: String,
                          @Path(PARAM_ACCOUNT_ID) accountId: Long,
                          @Query(PARAM_E_PIN) ePin: String): Call<Any>

    /**
     * cardId fills the {cardId} segment of a path under accounts/, so a card id rather than an
     * account id sits in that position.
     */
    @POST(FREEZE_CARD)
    fun freezeCard(@Path(PARAM_CARD_ID) cardId: Long): Call<Any>

    @GET(GET_ACCOUNT_CARDS)
    fun getAccountCards(@Path(PARAM_ACCOUNT_ID) accountId: Long): Call<CardListEntity>

    @GET(GET_CARD_BLOCK_REASONS)
    fun getCardBlockReasons(): Call<CardBlockReasonsEntity>

    @GET(GET_CARD_PICTURES)
    @Headers("answerType: base64")
    fun getCardPictures(@Header("secretAnswer") secretAnswer: String,
                        @Path(PARAM_CARD_ID) cardId: Long): Call<CardPicturesEntity>

    /**
     * The path has no placeholder, so cardId is sent as a query parameter here. It reuses the same
     * PARAM_CARD_ID key that getCardPictures binds to its path segment.
     */
    @GET(GET_CARD_SECURITY_INFO)
    @Headers("answerType: base64")
    fun getCardSecurityInfo(@Header("secretAnswer") secretAnswer: String,
                            @Query(PARAM_CARD_ID) cardId: Long): Call<CardSecurityInfoEntity>

    @GET(GET_CARD_OPENING_FEE)
    fun getOpeningCardFee(@Path(PARAM_ACCOUNT_ID) accountId: Long,
                          @Query(PARAM_CARD_TYPE) cardType: String): Call<CardFeeEntity>

    /**
     * isNoName is a String here, so the caller chooses its exact text. blockPlasticCard, by
     * contrast, takes a Boolean for the same noName key.
     */
    @POST(ORDER_PLASTIC_CARD)
    fun orderPlasticCard(@Path(PARAM_ACCOUNT_ID) accountId: Long,
                         @Query(PARAM_NO_NAME) isNoName: String,
                         @Query(PARAM_E_PIN) ePin: String): Call<Any>

    @POST(REPLACE_VIRTUAL_CARD)
    @Headers("answerType: base64")
    fun replaceVirtualCard(@Header("secretAnswer") secretAnswer: String,
                           @Path(PARAM_ACCOUNT_ID) accountId: Long,
                           @Query(PARAM_E_PIN) ePin: String): Call<Any>

    @POST(UNBLOCK_PLASTIC_CARD)
    fun unblockPlasticCard(@Path(PARAM_ACCOUNT_ID) accountId: Long): Call<Any>

    @POST(UNFREEZE_CARD)
    fun unfreezeCard(@Path(PARAM_CARD_ID) cardId: Long): Call<Any>

    companion object {
        private const val ACTIVATE_PLASTIC_CARD = "accounts/activatePlasticCardByCode"

        private const val BLOCK_PLASTIC_CARD = "accounts/{accountId}/blockPlasticCard"

        private const val CANCEL_PLASTIC_CARD = "accounts/{accountId}/cancelPlasticCard"

        private const val CANCEL_VIRTUAL_CARD = "accounts/{accountId}/cancelVirtualCard"

        private const val CHANGE_PLASTIC_CARD_PIN = "accounts/{accountId}/changePlasticCardPIN"

        private const val CHANGE_VIRTUAL_CARD_PIN = "accounts/{accountId}/changeVirtualCardPIN"

        private const val CREATE_VIRTUAL_CARD = "accounts/{accountId}/createVirtualCard"

        private const val FREEZE_CARD = "accounts/{cardId}/freezeCard"

        private const val GET_ACCOUNT_CARDS = "accounts/{accountId}/getAllCards"

        private const val GET_CARD_BLOCK_REASONS = "accounts/cardBlockReasonList"

        private const val GET_CARD_PICTURES = "accounts/{cardId}/cardView"

        private const val GET_CARD_SECURITY_INFO = "cardClient/getCardSecurityInfo"

        private const val GET_CARD_OPENING_FEE = "accounts/{accountId}/getOpeningCardFee"

        private const val ORDER_PLASTIC_CARD = "accounts/{accountId}/orderPlasticCard"

        private const val REPLACE_VIRTUAL_CARD = "accounts/{accountId}/replaceVirtualCard"

        private const val UNBLOCK_PLASTIC_CARD = "accounts/{accountId}/unblockPlasticCard"

        // The server segment is defrostCard, even though the constant and the method are named
        // unfreeze.
        private const val UNFREEZE_CARD = "accounts/{cardId}/defrostCard"

        private const val PARAM_ACCOUNT_ID = "accountId"

        private const val PARAM_CARD_ID = "cardId"

        private const val PARAM_CARD_TYPE = "cardType"

        /** параметр pin кода */
        private const val PARAM_E_PIN = "ePin"

        private const val PARAM_NO_NAME = "noName"

        // These keys are sent exactly as written, in upper case, unlike the other lower-case query
        // keys.
        private const val PARAM_PIN = "PIN"

        private const val PARAM_QR = "QR"

        private const val PARAM_REASON = "reason"

        private const val PARAM_REORDER = "reorder"
    }
}
