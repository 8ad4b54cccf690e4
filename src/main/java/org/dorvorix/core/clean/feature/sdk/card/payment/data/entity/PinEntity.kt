/*
 * Holds a pin string, which is non-null, and unlike most sibling entities it has no EMPTY.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.data.entity

data class PinEntity(
    val pin: String
)
