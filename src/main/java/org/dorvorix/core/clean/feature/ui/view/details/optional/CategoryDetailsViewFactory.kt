/*
 * Builds the read-only category row. When a category string is present, it returns a
 * floating-label text view that shows the category under the category caption, sized and spaced
 * like the other optional rows. When the category is null, no view is produced and the renderer
 * skips the row.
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

internal class CategoryDetailsViewFactory(private val category: String?) : OptionalDetailsViewFactory() {

    override fun produce(context: Context): View? =
            category?.let {
                FloatingLabelTextView(context, null, R.style.FloatingEditText).apply {
                    id = View.generateViewId()
                    setValue(it)
                    setLabelText(context.getString(R.string.trans_details_category))
                    setLabelTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimension(R.dimen.text_size_regular))
                    setInputWidgetTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimension(R.dimen.text_size_regular))
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    setMarginTop(context.getDimension(R.dimen.margin_thin).toInt())
                }
            }
}
