/*
 * Abstract use case for removing a card from Google Pay. Subclasses do the actual removal, and any
 * failure they report is wrapped as a card deletion error with its cause and location.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import android.app.Activity

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayCardParams

abstract class DeleteCardFromGPay :
    UseCase<UseCase.None, GPayCardParams>() {

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        GPayFailure.CardDeletionError(causedBy, at)

    /**
     * Packs the activity, account id and card type into GPayCardParams and forwards them to the
     * base invoke, so callers never build the params themselves.
     */
    suspend operator fun invoke(activity: Activity, accountId: Long, cardType: PaymentCard.Type) =
        invoke(GPayCardParams(activity, accountId, cardType))
}
