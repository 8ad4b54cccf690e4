/*
 * Builds a Google Pay button by inflating a layout into this frame, then switching its image,
 * padding and content description between two modes. The mode lives in addPrefix, which is read
 * once from XML during construction and can be changed later. Only an actual change of value
 * reaches setMode. Click listeners go to the inner container, not the frame.
 */
package org.dorvorix.core.views.gpay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.properties.Delegates
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.core.R

class GooglePayButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val buttonContainer: LinearLayout

    private val buttonContent: ImageView

    // Switches between the "Add to Google Pay" and plain "Google Pay" look
    var addPrefix: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            setMode(newValue)
        }
    }

    /**
     * Listeners are attached to the inner container, so taps on it fire them; the frame itself
     * keeps no listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        buttonContainer.setOnClickListener(l)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_googlepay_button, this)

        buttonContainer = findViewById(R.id.buttonContentContainer)
        buttonContent = findViewById(R.id.buttonContent)

        // This call must come after both lookups, because setting addPrefix can reach setMode,
        // which uses buttonContent.
        obtainAndApplyAttrs(attrs)
    }

    private fun obtainAndApplyAttrs(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.GooglePayButton)
        try {
            addPrefix = typedArray.getBoolean(R.styleable.GooglePayButton_addPrefix, false)
        } finally {
            typedArray.recycle()
        }
    }

    private fun setMode(add: Boolean) {
        val padding =
            if (add) context.getDimensionPX(R.dimen.padding_two_letters) else context.getDimensionPX(
                R.dimen.padding_one_letter
            )
        val description = context.getString(
            if (add) R.string.add_to_googlepay_button_content_description else R.string.googlepay_button_content_description
        )

        setPadding(padding, padding, padding, padding)
        contentDescription = description

        buttonContent.setImageResource(if (add) R.drawable.add_to_googlepay_button_content else R.drawable.googlepay_button_content)
    }
}
