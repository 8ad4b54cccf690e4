package org.dorvorix.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span that leaves the text looking as it is: no link colour, no underline.
 */
class HiddenClickableSpan(private val onClick: (View) -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) = Unit
}
