package org.dorvorix.core.clean.feature.sdk.account.domain.model

import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

/**
 * Common model for a user account
 */
data class OtherAccount (
    val id: Long,
    val name: String,
    val type: OtherAccountType,
    val plasticCard: PaymentCard
)
