/*
 * Declares what the app needs from the Google Pay tap-and-pay issuer service. It reads the wallet
 * id, the hardware id and token status as Tasks, and starts wallet creation, card tokenization,
 * default-card selection and deletion from an Activity. The Activity-taking methods return Unit,
 * so none of their results come back through these calls.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.data

import android.app.Activity

import com.google.android.gms.tapandpay.issuer.TokenStatus
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.android.gms.tasks.Task

import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.CardTokenizationRequest
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayRequestCode

/**
 * Interface to communicate with GPay-related Service
 */
interface GPayGoogleApi {
    fun getActiveWalletId(): Task<String>

    fun getStableHardwareId(): Task<String>

    fun createWallet(activity: Activity, requestCode: GPayRequestCode)

    fun tokenizeMasterCard(
        activity: Activity, payload: String, cardholderName: String,
        panLastDigits: String, userAddress: UserAddress?
    )

    fun tokenizeVisaCard(
        activity: Activity, payload: String, cardholderName: String,
        panLastDigits: String, userAddress: UserAddress?
    )

    fun tokenizeCard(activity: Activity, request: CardTokenizationRequest)

    /**
     * The listener receives no arguments, so callers learn only that something changed and must
     * query again, for example with getTokenStatus.
     */
    fun registerDataChangedListener(listener: () -> Unit)

    fun getTokenStatus(tokenReferenceId: String): Task<TokenStatus>

    fun setCardAsDefault(activity: Activity, tokenReferenceId: String?)

    fun deleteCard(activity: Activity, tokenReferenceId: String)
}
