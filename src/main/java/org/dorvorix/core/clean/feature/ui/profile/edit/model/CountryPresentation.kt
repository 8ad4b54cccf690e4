/*
 * Immutable country value for the edit screen, holding id, code and name.
 */
package org.dorvorix.core.clean.feature.ui.profile.edit.model

data class CountryPresentation (
    val id: Long,
    val code: String,
    val name: String
)
