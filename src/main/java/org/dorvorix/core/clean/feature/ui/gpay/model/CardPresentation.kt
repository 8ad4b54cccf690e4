/*
 * Display data for one payment card: id, type, type-name string resource and masked number.
 */
package org.dorvorix.core.clean.feature.ui.gpay.model

import androidx.annotation.StringRes

import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

open class CardPresentation(
    val id: Long,
    val type: PaymentCard.Type,
    @StringRes val typeName: Int,
    val maskedPan: String
)
