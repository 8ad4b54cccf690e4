/*
 * Groups the Activity, the account id and the payment card type into one value that data class
 * equality compares field by field.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.model

import android.app.Activity
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

data class GPayCardParams(
    val activity: Activity,
    val accountId: Long,
    val cardType: PaymentCard.Type
)
