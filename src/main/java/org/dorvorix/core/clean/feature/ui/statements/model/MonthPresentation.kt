/*
 * Holds a month-and-year entry for display with a mutable selection flag, and formats it as a
 * localized month name followed by the year.
 */
package org.dorvorix.core.clean.feature.ui.statements.model

import android.content.Context
import android.util.SparseIntArray
import org.dorvorix.core.R

data class MonthPresentation(
    val month: Int,
    val year: Int,
    var isSelected: Boolean
) {
    /**
     * Month must be 1 to 12, e.g. 3 and 2024 give "March, 2024"; any other key gets 0 from
     * SparseIntArray, not a string resource id.
     */
    fun toString(context: Context) = "${context.getString(MONTH_NAMES[month])}, $year"

    companion object {
        private val MONTH_NAMES = SparseIntArray(12).apply {
            put(1, R.string.january)
            put(2, R.string.february)
            put(3, R.string.march)
            put(4, R.string.april)
            put(5, R.string.may)
            put(6, R.string.june)
            put(7, R.string.july)
            put(8, R.string.august)
            put(9, R.string.september)
            put(10, R.string.october)
            put(11, R.string.november)
            put(12, R.string.december)
        }
    }
}
