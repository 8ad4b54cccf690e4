/*
 * Holds a rate in both directions, and either direction may be null.
 */
package org.dorvorix.core.clean.feature.sdk.amount.domain.model

data class Rate(val straight: Double?, val reversed: Double?)
