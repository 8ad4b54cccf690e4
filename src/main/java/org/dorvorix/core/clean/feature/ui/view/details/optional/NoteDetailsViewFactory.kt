/*
 * Builds the read-only note row. A non-null, non-empty note is shown in a floating-label text view
 * under the note caption. Otherwise produce returns null and the renderer leaves the row out.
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

internal class NoteDetailsViewFactory(private val note: String?) : OptionalDetailsViewFactory() {

    override fun produce(context: Context): FloatingLabelTextView? =
            if (note.isNullOrEmpty().not()) {
                FloatingLabelTextView(context, null, R.style.FloatingEditText).apply {
                    id = View.generateViewId()
                    setValue(note)
                    setLabelText(context.getString(R.string.note))
                    setLabelTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimension(R.dimen.text_size_regular))
                    setInputWidgetTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimension(R.dimen.text_size_regular))
                    // Multi-line mode lets a long note wrap across lines. Apart from the caption,
                    // this is the only setting that differs from the made-by and status rows.
                    setWidgetMultiLineEnabled(true)
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    setMarginTop(context.getDimension(R.dimen.margin_thin).toInt())
                }
            } else {
                null
            }
}
