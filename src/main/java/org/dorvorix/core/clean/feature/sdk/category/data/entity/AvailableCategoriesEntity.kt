/*
 * Network response holding the category list, which may be null.
 */
package org.dorvorix.core.clean.feature.sdk.category.data.entity

data class AvailableCategoriesEntity(
    val availCategoriesList: List<CategoryNetworkEntity>?
) {
    companion object {
        /**
         * Fallback for a successful response with no body.
         */
        val EMPTY = AvailableCategoriesEntity(emptyList())
    }
}
