/*
 * Two nullable flags: whether registration uses a card, and whether it's required.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class RegistrationEntity(
    val isUsingCard: Boolean?,
    val isUsingCardRequired: Boolean?
)
