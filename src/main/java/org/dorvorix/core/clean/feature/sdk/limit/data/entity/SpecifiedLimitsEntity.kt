/*
 * Pairs non-null cash and purchase limits for a single period.
 */
package org.dorvorix.core.clean.feature.sdk.limit.data.entity

class SpecifiedLimitsEntity(
    val cashLimit: LimitEntity,
    val purchaseLimit: LimitEntity
)
