/*
 * Builds the read-only finish-date row. When finishDate is neither null nor empty, it parses the
 * stored timestamp and shows it, reformatted for display, under the finish-date caption. Otherwise
 * produce returns null so the renderer leaves the row out.
 */
package org.dorvorix.core.clean.feature.ui.view.details.optional

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import org.dorvorix.base.extension.getDimension
import org.dorvorix.base.extension.setMarginTop
import org.dorvorix.core.R
import org.dorvorix.core.utils.DateUtils
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView

internal class FinishDateDetailsViewFactory(private val finishDate: String?) : OptionalDetailsViewFactory() {

    override fun produce(context: Context): FloatingLabelTextView? =
            if (finishDate.isNullOrEmpty().not()) {
                FloatingLabelTextView(context, null, R.style.FloatingEditText).apply {
                    id = View.generateViewId()
                    setValue(getFormattedDate())
                    setLabelText(context.getString(R.string.finish_date))
                    setLabelTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimension(R.dimen.text_size_regular))
                    setInputWidgetTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimension(R.dimen.text_size_regular))
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    setMarginTop(context.getDimension(R.dimen.margin_thin).toInt())
                }
            } else {
                null
            }

    /**
     * Parses finishDate with the pattern yyyy-MM-dd'T'HH:mm:ssZ, where Z expects a numeric zone
     * offset such as +0000, then formats the result with the GMT, current-locale format from
     * DateUtils. produce calls this only after checking that finishDate is neither null nor empty.
     */
    private fun getFormattedDate(): String? =
            DateUtils.getUniversalGmtTimeZoneDateFormatWithCurrentLocale()
                    .doFormat(DateUtils.parseDateFromStringFormat(finishDate, "yyyy-MM-dd'T'HH:mm:ssZ"))
}
