package org.dorvorix.core.clean.feature.sdk.card.payment.data.entity

/**
 * The cached cards of one account: at most one plastic and one virtual card.
 */
data class AccountCardsCacheEntity(
    val plastic: CardCacheEntity?,
    val virtual: CardCacheEntity?
)
