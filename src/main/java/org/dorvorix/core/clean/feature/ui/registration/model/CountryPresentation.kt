/*
 * Immutable value describing one country, its default currency id and three boolean flags.
 */
package org.dorvorix.core.clean.feature.ui.registration.model

data class CountryPresentation(
    val id: Long,
    val code: String,
    val name: String,
    val defaultCurrencyId: Long,
    val residential: Boolean,
    val mailing: Boolean,
    val fddSuitable: Boolean,
)
