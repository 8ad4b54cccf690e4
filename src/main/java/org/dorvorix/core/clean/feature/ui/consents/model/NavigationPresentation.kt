/*
 * Describes a navigation row with an integer title and an action to run.
 */
package org.dorvorix.core.clean.feature.ui.consents.model

import org.dorvorix.core.R

data class NavigationPresentation(
    val title: Int,
    val navigate: () -> Unit
) : ItemPresentation {
    override val viewType = R.id.rcv_view_type_navigation

    /**
     * Equality includes the navigate lambda, which compares by reference, so a new lambda makes a
     * different item.
     */
    override fun isTheSameAs(item: ItemPresentation?): Boolean = this == item

    override fun areContentsTheSameWith(item: ItemPresentation) = this == item
}
