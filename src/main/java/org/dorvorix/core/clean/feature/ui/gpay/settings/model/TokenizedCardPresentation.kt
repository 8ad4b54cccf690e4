/*
 * Extends the shared card display model with whether the tokenized card is the default one.
 */
package org.dorvorix.core.clean.feature.ui.gpay.settings.model

import androidx.annotation.StringRes

import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.gpay.model.CardPresentation

/**
 * Passes the common fields straight to CardPresentation.
 */
class TokenizedCardPresentation(
    id: Long,
    type: PaymentCard.Type,
    @StringRes typeName: Int,
    maskedPan: String,
    val isDefault: Boolean
) : CardPresentation(id, type, typeName, maskedPan)
