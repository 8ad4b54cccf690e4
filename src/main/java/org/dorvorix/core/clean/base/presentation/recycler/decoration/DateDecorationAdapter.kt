/*
 * Decides which list items get a date header and builds that header: hasSeparator compares each
 * item's date with the previous item's by day of year and year, and getSeparatorView renders the
 * date as day, short month and year in the current locale. Both read items through getItem, so
 * positions must match its data.
 */
package org.dorvorix.core.clean.base.presentation.recycler.decoration

import android.content.Context
import android.util.Log
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.dorvorix.base.extension.isEmpty
import org.dorvorix.base.extension.isNotEmpty
import org.dorvorix.core.activity.home.model.HasDate
import org.dorvorix.core.clean.feature.ui.language.extension.currentLocale
import org.dorvorix.core.clean.feature.ui.view.recycler.decoration.SeparatorAdapter

class DateDecorationAdapter(private val context: Context, private val getItem: (Int) -> HasDate) : SeparatorAdapter {

    /**
     * One calendar is shared by every dateToYear call, and each call overwrites its time.
     */
    private val calendar by lazy { Calendar.getInstance() }

    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("dd MMM yyyy", context.resources.currentLocale)

    override fun hasSeparator(position: Int): Boolean {
        return try {
            val date = getItem(position)
            if (!date.date.isEmpty()) {
                if (position < 1) {
                    date.date.isNotEmpty()
                } else {
                    // Example: day 40 of one year and day 40 of the next give different pairs
                    // because the year part differs, so a separator is shown.
                    val currentDate = dateToYear(date.date)
                    val prevDateItem = getItem(position - 1).date
                    currentDate != dateToYear(prevDateItem)
                }
            } else {
                false
            }
        } catch (e: IndexOutOfBoundsException) {
            Log.e(
                DateDecorationAdapter::class.java.simpleName,
                "Main adapter dataset has already been changed, just wait for renewing decorations"
            )
            false
        }
    }

    override fun getSeparatorView(position: Int): View {
        val dateString = dateFormat.format(getItem(position).date)
        return DateSeparatorView(context, date = dateString)
    }

    // Pair of (day of year, year), used to tell whether two dates fall on the same day
    private fun dateToYear(date: Date): Pair<Int, Int> {
        calendar.time = date
        return calendar.get(Calendar.DAY_OF_YEAR) to calendar.get(Calendar.YEAR)
    }
}
