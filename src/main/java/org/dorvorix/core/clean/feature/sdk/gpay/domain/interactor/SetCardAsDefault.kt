/*
 * Abstract use case that makes a card the default in Google Pay. It takes the same GPayCardParams
 * as DeleteCardFromGPay, and failures become CardCanNotBeSetAsDefault.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import android.app.Activity

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayCardParams

abstract class SetCardAsDefault : UseCase<UseCase.None, GPayCardParams>() {

    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
        GPayFailure.CardCanNotBeSetAsDefault(causedBy, at)

    /**
     * Wraps the activity, account id and card type into GPayCardParams before calling the base
     * invoke.
     */
    suspend operator fun invoke(activity: Activity, accountId: Long, cardType: PaymentCard.Type) =
        invoke(GPayCardParams(activity, accountId, cardType))
}
