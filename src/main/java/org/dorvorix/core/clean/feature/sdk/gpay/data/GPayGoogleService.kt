/*
 * Implements GPayGoogleApi on top of a single Tap and Pay client built from the given context.
 * Each method turns its arguments into one TapAndPayClient call and returns that call's result
 * unchanged, with no error handling of its own. Errors therefore surface through the returned Task
 * or propagate to GPayGoogleRepository.GPayGoogleClient. The Activity-launching calls take their
 * request codes from GPayRequestCode, and the status, select and delete calls are all bound to the
 * Mastercard token provider.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.data

import android.app.Activity
import android.content.Context

import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress

import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.CardTokenizationRequest
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayRequestCode

class GPayGoogleService(
    context: Context
): GPayGoogleApi {

    /**
     * Created eagerly when the service is constructed and shared by every method.
     */
    private val tapAndPayClient: TapAndPayClient = TapAndPayClient.getClient(context)

    override fun createWallet(activity: Activity, requestCode: GPayRequestCode) =
        tapAndPayClient.createWallet(activity, requestCode.code)

    override fun getActiveWalletId() = tapAndPayClient.activeWalletId

    override fun getStableHardwareId() = tapAndPayClient.stableHardwareId

    /**
     * Builds the push-tokenize request from the domain model. The payload string is encoded with
     * Kotlin's default UTF-8 into the opaque card bytes, and the network and provider come from
     * the request rather than being fixed. The result always comes back under
     * GPayRequestCode.TOKENIZE.
     */
    override fun tokenizeCard(activity: Activity, request: CardTokenizationRequest) =
        tapAndPayClient.pushTokenize(
            activity,
            PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(request.payload.toByteArray())
                .setNetwork(request.cardNetwork)
                .setTokenServiceProvider(request.tokenProvider)
                .setDisplayName(request.cardholderName)
                .setLastDigits(request.panTail)
                .setUserAddress(request.address)
                .build(),
            GPayRequestCode.TOKENIZE.code
        )

    /**
     * Builds the same request as tokenizeCard, but with network and token provider fixed to
     * Mastercard; a null userAddress is passed on as is.
     */
    override fun tokenizeMasterCard(
        activity: Activity,
        payload: String,
        cardholderName: String,
        panLastDigits: String,
        userAddress: UserAddress?
    ) =
        tapAndPayClient.pushTokenize(
            activity,
            PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(payload.toByteArray())
                .setNetwork(TapAndPay.CARD_NETWORK_MASTERCARD)
                .setTokenServiceProvider(TapAndPay.TOKEN_PROVIDER_MASTERCARD)
                .setDisplayName(cardholderName)
                .setLastDigits(panLastDigits)
                .setUserAddress(userAddress)
                .build(),
            GPayRequestCode.TOKENIZE.code
        )

    /**
     * The Visa counterpart of tokenizeMasterCard; only the network and provider constants differ.
     */
    override fun tokenizeVisaCard(
        activity: Activity,
        payload: String,
        cardholderName: String,
        panLastDigits: String,
        userAddress: UserAddress?
    ) =
        tapAndPayClient.pushTokenize(
            activity,
            PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(payload.toByteArray())
                .setNetwork(TapAndPay.CARD_NETWORK_VISA)
                .setTokenServiceProvider(TapAndPay.TOKEN_PROVIDER_VISA)
                .setDisplayName(cardholderName)
                .setLastDigits(panLastDigits)
                .setUserAddress(userAddress)
                .build(),
            GPayRequestCode.TOKENIZE.code
        )

    /**
     * Always queries under the Mastercard token provider, whatever network the card was tokenized
     * with.
     */
    override fun getTokenStatus(tokenReferenceId: String) =
        tapAndPayClient.getTokenStatus(TapAndPay.TOKEN_PROVIDER_MASTERCARD, tokenReferenceId)

    /**
     * The reference ID is nullable here and passed on unchanged, and the selection result comes
     * back under SELECT_TOKEN.
     */
    override fun setCardAsDefault(activity: Activity, tokenReferenceId: String?) =
        tapAndPayClient.requestSelectToken(
            activity,
            tokenReferenceId,
            TapAndPay.TOKEN_PROVIDER_MASTERCARD,
            GPayRequestCode.SELECT_TOKEN.code
        )

    /**
     * Asks to remove the token under the Mastercard provider, with the outcome reported under
     * DELETE_TOKEN.
     */
    override fun deleteCard(activity: Activity, tokenReferenceId: String) =
        tapAndPayClient.requestDeleteToken(
            activity,
            tokenReferenceId,
            TapAndPay.TOKEN_PROVIDER_MASTERCARD,
            GPayRequestCode.DELETE_TOKEN.code
        )

    /**
     * Each call wraps the lambda in a new DataChangedListener, and the wrapper is not kept, so
     * this class holds no reference to it afterwards.
     */
    override fun registerDataChangedListener(listener: () -> Unit) =
        tapAndPayClient.registerDataChangedListener(TapAndPay.DataChangedListener { listener() })
}
