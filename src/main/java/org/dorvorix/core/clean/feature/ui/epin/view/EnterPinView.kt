/*
 * A PIN entry form with a header and two input fields, a main PIN and its repeat, set up from
 * EnterPinView XML attributes at construction. The binding is created as a property initializer,
 * so it exists before init reads the styled attributes. The main and repeat properties pass values
 * straight to the bound fields.
 */
package org.dorvorix.core.clean.feature.ui.epin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import org.dorvorix.base.extension.empty
import org.dorvorix.core.R
import org.dorvorix.core.databinding.ViewEnterPasswordBinding

class EnterPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = ViewEnterPasswordBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // With defStyleRes 0, only the XML attributes and the theme style named by defStyleAttr
        // supply values; a missing text attribute becomes an empty label through orEmpty.
        val setup = context.obtainStyledAttributes(
            attrs,
            R.styleable.EnterPinView,
            defStyleAttr,
            0
        )
        try {
            binding.header.setTitleText(
                setup.getString(R.styleable.EnterPinView_header).orEmpty()
            )
            binding.main.setLabelText(
                setup.getString(R.styleable.EnterPinView_enterPinLabel).orEmpty()
            )
            binding.repeat.setLabelText(
                setup.getString(R.styleable.EnterPinView_reenterPinLabel).orEmpty()
            )
            // Falls back to DEFAULT_PIN_LENGTH, 4, when the attribute is absent; both fields get
            // the same limit, so the repeat field can hold the same PIN as the main field.
            val maxLength = setup.getInteger(
                R.styleable.EnterPinView_maxLength,
                DEFAULT_PIN_LENGTH
            )
            binding.main.setMaxLength(maxLength)
            binding.repeat.setMaxLength(maxLength)
        } finally {
            // Recycling in finally returns the TypedArray even if one of the setters above throws.
            setup.recycle()
        }
    }

    var main: String
        get() = binding.main.getValue().toString()
        set(pin) {
            binding.main.setValue(pin)
        }

    var repeat: String
        get() = binding.repeat.getValue().toString()
        set(pin) {
            binding.repeat.setValue(pin)
        }

    /**
     * Resets both fields through their setters, so clearing goes through the same setValue path as
     * any other PIN.
     */
    fun clearFields() {
        main = String.empty()
        repeat = String.empty()
    }

    companion object {
        private const val DEFAULT_PIN_LENGTH = 4
    }
}
