package org.dorvorix.core.clean.feature.sdk.account.domain.model

/**
 * Info about available cards for account to open
 */
data class AccountCards(
    val canOpenPlasticCard: Boolean,
    val canOpenVirtualCard: Boolean
)
