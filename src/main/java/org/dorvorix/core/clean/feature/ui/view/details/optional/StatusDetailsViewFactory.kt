/*
 * Builds the read-only status row. A non-null, non-empty status is shown in a floating-label text
 * view under the status caption. Otherwise produce returns null and the renderer skips the row.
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
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView

internal class StatusDetailsViewFactory(private val status: String?) : OptionalDetailsViewFactory() {

    override fun produce(context: Context): FloatingLabelTextView? =
            if (status.isNullOrEmpty().not()) {
                FloatingLabelTextView(context, null, R.style.FloatingEditText).apply {
                    id = View.generateViewId()
                    setValue(status)
                    setLabelText(context.getString(R.string.status))
                    // Both sizes are given with COMPLEX_UNIT_PX, so the dimension value is applied
                    // as raw pixels.
                    setLabelTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimension(R.dimen.text_size_regular))
                    setInputWidgetTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimension(R.dimen.text_size_regular))
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    setMarginTop(context.getDimension(R.dimen.margin_thin).toInt())
                }
            } else {
                null
            }
}
