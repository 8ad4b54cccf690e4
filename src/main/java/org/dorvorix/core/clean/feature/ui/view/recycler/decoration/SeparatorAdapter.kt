/*
 * Reports for each list position whether it has a separator and which view to use.
 */
package org.dorvorix.core.clean.feature.ui.view.recycler.decoration

import android.view.View

interface SeparatorAdapter {
    fun hasSeparator(position: Int) : Boolean
    fun getSeparatorView(position: Int) : View
}
