/*
 * Builds a ConstraintLayout-based form input around an inflated check box, a label and an optional
 * icon, and exposes the check box's state as a Boolean form value. The constructor reads styled
 * attributes for the initial checked state, the label, its gravity and text appearance, the icon
 * and the padding, then forwards clicks on the whole layout to the inner check box. Each checked
 * change, whether from a click or from the isChecked setter, runs updateTextColor, which dims the
 * label to half alpha while unchecked. Listeners passed to setOnCheckedChangeListener are wrapped
 * so this dimming keeps working.
 */
package org.dorvorix.core.clean.feature.ui.view.checkbox

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import org.dorvorix.base.extension.disable
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.enable
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.core.R
import org.dorvorix.core.databinding.ViewMirroredCheckboxBinding
import org.dorvorix.core.form.IFormInput
import org.dorvorix.core.form.IFormInputListener

class MirroredCheckBox @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.mirroredCheckBoxStyle
) : ConstraintLayout(context, attrs, defStyleAttr), IFormInput<Boolean> {

    /**
     * Passing this as the parent attaches the inflated check box, label and icon directly to this
     * layout.
     */
    private val binding = ViewMirroredCheckboxBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Attributes not set in XML fall back to the CheckBox_Mirrored style.
        context.obtainStyledAttributes(
                attrs,
                R.styleable.MirroredCheckBox,
                R.attr.mirroredCheckBoxStyle,
                R.style.CheckBox_Mirrored
        ).apply {
            // The finally block recycles the TypedArray even when getGravity throws on a bad
            // value.
            try {
                val isChecked = getBoolean(R.styleable.MirroredCheckBox_checked, false)
                binding.internalCheckBox.isChecked = isChecked

                binding.internalTextView.text = getString(R.styleable.MirroredCheckBox_android_text)

                binding.internalTextView.gravity = getGravity(
                        this,
                        R.styleable.MirroredCheckBox_textGravity,
                        START
                )

                val appearance = getResourceId(
                        R.styleable.MirroredCheckBox_textAppearance,
                        R.style.TextAppearance_OnSurface
                )
                TextViewCompat.setTextAppearance(
                        binding.internalTextView,
                        appearance
                )
                // Sets the starting dim state here because no checked-change event fires during
                // construction.
                binding.internalTextView.alpha = if (isChecked) 1F else 0.5F

                val imageSrc = getDrawable(R.styleable.MirroredCheckBox_iconSrc)
                binding.internalImageView.apply {
                    setImageDrawable(imageSrc)
                    // A missing iconSrc hides the image view so it takes no space.
                    visibility = if (imageSrc == null) View.GONE else View.VISIBLE
                }

                // The defaults are wide horizontal insets and small vertical insets, used only
                // when the matching inset attribute is absent.
                val small = context.getDimensionPX(R.dimen.margin_small)
                val wide = context.getDimensionPX(R.dimen.margin_wide)
                val insetStart = getDimensionPixelSize(
                        R.styleable.MirroredCheckBox_insetStart,
                        wide
                )
                val insetEnd = getDimensionPixelSize(
                        R.styleable.MirroredCheckBox_insetEnd,
                        wide
                )
                val insetTop = getDimensionPixelSize(
                        R.styleable.MirroredCheckBox_insetTop,
                        small
                )
                val insetBottom = getDimensionPixelSize(
                        R.styleable.MirroredCheckBox_insetBottom,
                        small
                )
                setPadding(insetStart, insetTop, insetEnd, insetBottom)
            } finally {
                recycle()
            }
        }
        // Installs a wrapper with an empty callback so clicks still update the label alpha before
        // any caller sets a listener.
        setOnCheckedChangeListener { _, _ -> }
        // Clicking anywhere on the row runs performClick on the inner check box, which toggles it
        // and fires its checked listener.
        setOnClickListener {
            binding.internalCheckBox.performClick()
        }
        isClickable = true
        isFocusable = true
        layoutTransition = LayoutTransition()
    }

    /**
     * Replaces any earlier listener on the inner check box; the wrapper calls the caller's
     * listener first, then updates the alpha.
     */
    fun setOnCheckedChangeListener(listener: (buttonView: CompoundButton, isChecked: Boolean) -> Unit) {
        binding.internalCheckBox.setOnCheckedChangeListener { button, isChecked ->
            listener(button, isChecked)
            updateTextColor(isChecked)
        }
    }

    var isChecked
        get() = binding.internalCheckBox.isChecked
        set(value) {
            // The alpha is set here as well, so it matches the value even when the check box's
            // state does not change.
            binding.internalCheckBox.isChecked = value
            updateTextColor(value)
        }

    /**
     * A null label reads back as an empty string.
     */
    var text: CharSequence
        get() = binding.internalTextView.text ?: String.empty()
        set(value) {
            binding.internalTextView.text = value
        }

    fun setText(textRes: Int) {
        text = context.getString(textRes)
    }

    /**
     * Sets the label directly with a buffer type, bypassing the text property.
     */
    fun setText(text: CharSequence, type: TextView.BufferType) {
        binding.internalTextView.setText(text, type)
    }

    var icon: Drawable?
        get() = binding.internalImageView.drawable
        set(value) {
            binding.internalImageView.apply {
                setImageDrawable(value)
                visibility = if (value == null) View.GONE else View.VISIBLE
            }
        }

    /**
     * A resource id that yields no drawable hides the icon through the icon setter.
     */
    fun setIcon(iconRes: Int) {
        icon = AppCompatResources.getDrawable(context, iconRes)
    }

    /**
     * The insets are stored as the view's own padding, so each setter keeps the other three sides
     * as they are.
     */
    var insetStart
        get() = paddingStart
        set(value) {
            setPadding(value, paddingTop, paddingEnd, paddingBottom)
        }

    var insetEnd
        get() = paddingEnd
        set(value) {
            setPadding(paddingStart, paddingTop, value, paddingBottom)
        }

    var insetTop
        get() = paddingTop
        set(value) {
            setPadding(paddingStart, value, paddingEnd, paddingBottom)
        }

    var insetBottom
        get() = paddingBottom
        set(value) {
            setPadding(paddingStart, paddingTop, paddingEnd, value)
        }

    private fun updateTextColor(isChecked: Boolean) {
        binding.internalTextView.alpha = if (isChecked) 1F else 0.5F
    }

    // Maps the textGravity attribute value to a Gravity flag set.
    private fun getGravity(typedArray: TypedArray, index: Int, defValue: Int): Int {
        // A missing attribute yields START; for example, a value of 2 matches END and gives
        // CENTER_VERTICAL or END.
        return when (typedArray.getInteger(index, defValue)) {
            START -> Gravity.CENTER_VERTICAL or Gravity.START
            CENTER -> Gravity.CENTER
            END -> Gravity.CENTER_VERTICAL or Gravity.END
            else -> throw IllegalArgumentException("Invalid value specified for swipe_descriptionGravity. Use \"start\", \"center\", \"end\" or leave blank for default.")
        }
    }

    override fun isDialogType(): Boolean = false
    /**
     * The current label text serves as the widget name.
     */
    override fun getWidgetName(): String = text.toString()

    /**
     * This getter never returns null.
     */
    override fun getValue(): Boolean? = isChecked
    override fun setValue(value: Boolean?) {
            // A null value leaves the checked state as it is.
            if (value != null) {
                isChecked = value
            }
        }
    /**
     * The view counts as read-only when it is either not clickable or disabled.
     */
    override fun isReadOnly(): Boolean = !isClickable || !isEnabled
    override fun setReadOnly(readOnly: Boolean) {
            if (readOnly) disable() else enable()
        }

    /**
     * Error state, a global click listener, input listeners and input start and end calls are
     * accepted but have no effect here.
     */
    override fun setWidgetErroredState(isErrored: Boolean) {}

    override fun setGlobalClickListener(clickListener: View.OnClickListener?) {}

    override fun addInputListener(listener: IFormInputListener<Boolean>) {}

    override fun startInput() {}

    override fun endInput(isRequestNext: Boolean) {}
}
