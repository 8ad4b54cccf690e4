/*
 * Index-style menu item lookup by id and predicate-driven item visibility.
 */
package org.dorvorix.base.extension

import android.view.Menu
import android.view.MenuItem

operator fun Menu.get(itemId: Int) = findItem(itemId)

fun MenuItem.visibleIf(predicate: () -> Boolean) { isVisible = predicate() }
