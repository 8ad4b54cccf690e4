/*
 * Holds one legal document for display and renders its label, using a string resource when the
 * name is empty.
 */
package org.dorvorix.core.clean.feature.ui.legal.model

import android.content.Context
import androidx.annotation.StringRes
import org.dorvorix.core.R

data class DocumentPresentation constructor(
        val type: String,
        val name: String,
        val isSelected: Boolean
) {
    /**
     * Only the type "All" maps to a resource, and every other type gets 0.
     */
    @StringRes
    private val nameRes: Int =
            if (type == "All") R.string.all else 0

    fun toString(context: Context): String =
            name.takeIf { it.isNotEmpty() } ?: context.getString(nameRes)
}
