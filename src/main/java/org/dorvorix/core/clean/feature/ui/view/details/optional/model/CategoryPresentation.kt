/*
 * Immutable pair of a numeric id and display name for one category.
 */
package org.dorvorix.core.clean.feature.ui.view.details.optional.model

data class CategoryPresentation(
    val id: Long,
    val name: String,
)
