/*
 * Pairs a card block reason's name with its code, compared by both.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.model

data class CardBlockReason(val name: String, val code: String)
