/*
 * Builds a hint row from an HTML string. The markup is rendered into a spannable, every link span
 * is swapped for a clickable span that opens its URL through an ACTION_VIEW intent, and the text
 * view is made link-aware. A null or empty hint produces no view.
 */
package org.dorvorix.core.clean.feature.ui.view.details.optional

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import org.dorvorix.base.extension.getDimension
import org.dorvorix.base.extension.setMarginTop
import org.dorvorix.core.R
import org.dorvorix.ui.span.PlainClickableSpan

internal class HintDetailsViewFactory(private val hint: String?) : OptionalDetailsViewFactory() {

    override fun produce(context: Context): TextView? =
            hint?.takeIf { it.isNotEmpty() }?.let {
                TextView(context, null, 0, R.style.DocumentTextStyle).apply {
                    id = View.generateViewId()
                    text = toSpannableText(it, { url ->
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    })
                    // Without LinkMovementMethod the text view does not pass taps to clickable
                    // spans, so the links would show but do nothing.
                    movementMethod = LinkMovementMethod.getInstance()
                    setSingleLine(false)
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    setMarginTop(context.getDimension(R.dimen.margin_thin).toInt())
                }
            }

    /**
     * Wrapping the parsed HTML in SpannableStringBuilder gives a mutable copy whose spans can be
     * replaced. Because getSpans returns an array, removing spans inside forEach does not disturb
     * the loop.
     */
    private fun toSpannableText(html: String, clickListener: (String) -> Unit): Spannable =
            HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    .let { SpannableStringBuilder(it) }
                    .apply { getSpans(0, length, URLSpan::class.java).forEach { span -> setUrlSpan(this, span, clickListener) } }

    private fun setUrlSpan(
            spannableStringBuilder: SpannableStringBuilder,
            urlSpan: URLSpan,
            openLinkAction: (String) -> Unit
    ) {
        spannableStringBuilder.apply {
            val spanStart = getSpanStart(urlSpan)
            val spanEnd = getSpanEnd(urlSpan)
            val spanFlags = getSpanFlags(urlSpan)
            // The new span keeps the original start, end and flags, so it covers exactly the same
            // characters. Removing the URLSpan afterwards leaves the new span as the only link on
            // that range.
            setSpan(PlainClickableSpan { openLinkAction(urlSpan.url) }, spanStart, spanEnd, spanFlags)
            removeSpan(urlSpan)
        }
    }
}
