/*
 * Request data for linking a card to a new, named account.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.data.entity

data class LinkCardToNewAccountEntity(
    val univToken: String,
    val accountName: String,
    val pin: String,
    val ePin: String,
)
