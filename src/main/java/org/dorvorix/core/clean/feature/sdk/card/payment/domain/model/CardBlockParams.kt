/*
 * Bundles the inputs for blocking a card, including reorder and no-name flags.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.model

data class CardBlockParams(
    val secretAnswer: String,
    val accountId: Long,
    val reason: String,
    val isReorder: Boolean,
    val isNoName: Boolean
)
