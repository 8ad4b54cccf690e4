/*
 * Data class exposing one public non-null java.lang.Void property.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.domain.model

data class DipTransferData(
    val nothing: Void
)
