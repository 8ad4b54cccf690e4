/*
 * Resolves a fragment's Long argument stored under the Bundle key equal to the delegated
 * property's name.
 */
package org.dorvorix.core.clean.feature.ui.card.order.fragment

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object ArgumentDelegate : ReadOnlyProperty<Fragment, Long> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Long {
        val key = property.name
        // If the arguments are missing or the value is not a Long, the cast throws.
        return thisRef.arguments?.get(key) as Long
    }
}
