/*
 * Data class holding only a private non-null java.lang.Void property.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.domain.model

data class DipTransferResult(
    private val nothing: Void
)
