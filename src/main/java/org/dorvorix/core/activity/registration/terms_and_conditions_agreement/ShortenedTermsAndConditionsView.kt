/*
 * Renders a consent row that shows either a shortened text with an expand control or, when the
 * short text is empty, the full text directly, above a checkbox labelled by whether consent is
 * mandatory. Every public property setter re-runs bind, which rebuilds the whole view from current
 * state, so properties may be set in any order. Clicking the row swaps in the full text, but any
 * later bind restores the short text.
 */
package org.dorvorix.core.activity.registration.terms_and_conditions_agreement

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox
import org.dorvorix.core.views.imageview.AnimatedIconImageView

class ShortenedTermsAndConditionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val body by lazy { findViewById<TextView>(R.id.text) }
    private val expandButton by lazy { findViewById<TextView>(R.id.expand) }
    private val arrowContainer by lazy { findViewById<FrameLayout>(R.id.arrowContainer) }
    private val arrow by lazy { findViewById<AnimatedIconImageView>(R.id.arrow) }
    private val checkbox by lazy { findViewById<MirroredCheckBox>(R.id.checkbox) }

    var shortText: String = String.empty()
        set(value) {
            field = value
            bind()
        }

    var fullText: String = String.empty()
        set(value) {
            field = value
            bind()
        }

    var expandText: String = String.empty()
        set(value) {
            field = value
            bind()
        }

    var isMandatory: Boolean = true
        set(value) {
            field = value
            bind()
        }

    var isChecked: Boolean = false
        set(value) {
            field = value
            bind()
        }

    var checkListener: ((Boolean) -> Unit) = {}
        set(value) {
            field = value
            bind()
        }

    init {
        // Inflation comes before the first bind so the lazy view lookups resolve against the
        // inflated children.
        inflate(context, R.layout.view_terms_and_conditions_shortened, this)
        bind()
    }

    fun bind() {
        // An empty short text means there is nothing to collapse, so the full text is shown with
        // no expand controls.
        if (shortText.isEmpty()) bindFullText() else bindShortenedText()
        checkbox.apply {
            isChecked = this@ShortenedTermsAndConditionsView.isChecked
            setText(if (isMandatory) R.string.terms_and_conditions_agree_title else R.string.optional_consent)
            // The lambda reads checkListener at the moment the box changes, so it calls whichever
            // listener is current then.
            setOnCheckedChangeListener { _, isChecked -> checkListener.invoke(isChecked) }
        }
    }

    private fun bindShortenedText() {
        body.apply {
            text = shortText
            show()
        }
        expandButton.apply {
            text = expandText
            show()
        }
        arrowContainer.show()
        // The listener sits on the whole row, so a tap anywhere expands it, and the tap is
        // forwarded to the arrow first.
        setOnClickListener {
            arrow.performClick()
            body.text = fullText
            arrowContainer.hide()
            expandButton.hide()
        }
    }

    private fun bindFullText() {
        body.apply {
            text = fullText
            show()
        }
        expandButton.hide()
        arrowContainer.hide()
    }
}
