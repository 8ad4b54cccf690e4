/*
 * A header view that inflates its layout and shows the date text given to its constructor, which
 * is empty by default.
 */
package org.dorvorix.core.clean.base.presentation.recycler.decoration

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.inflate
import org.dorvorix.core.R

class DateSeparatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    date: String = String.empty()
) : FrameLayout(context, attrs, defStyleAttr) {

    private val dateTextView: TextView by lazy {
        findViewById(R.id.date)
    }

    init {
        // This must run before setDate, whose lazy lookup of the text view searches the inflated
        // layout.
        inflate(R.layout.view_date_separator, true)
        setDate(date)
    }

    private fun setDate(date: String) {
        dateTextView.text = date
    }
}
