/*
 * Pairs a payment card with a flag saying whether it is the default card.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.model

import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

data class TokenizedCard(
    val card: PaymentCard,
    val isDefault: Boolean
)
