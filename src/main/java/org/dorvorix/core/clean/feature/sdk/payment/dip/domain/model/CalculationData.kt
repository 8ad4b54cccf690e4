/*
 * Data class whose single property is a private non-null java.lang.Void.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.domain.model

data class CalculationData(
    private val nothing: Void
)
