/*
 * Holds a nullable SName and code pair, and it defines no EMPTY instance.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data.entity

data class ReasonEntity(
    val SName: String?,
    val code: String?
)
