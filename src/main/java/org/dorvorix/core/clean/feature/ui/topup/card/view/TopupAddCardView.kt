/*
 * Compound view for entering a new card: it inflates its layout into itself and exposes the name,
 * pan, expiration date and cvv fields and two icons as properties that read and write the binding.
 * The binding is nullable so onDestroyView can drop it, after which any member that touches
 * binding throws through the !! accessor.
 */
package org.dorvorix.core.clean.feature.ui.topup.card.view

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import org.dorvorix.core.R
import org.dorvorix.core.databinding.ViewTopupAddCardBinding

class TopupAddCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: ViewTopupAddCardBinding? = null
    val binding: ViewTopupAddCardBinding
        get() = _binding!!

    var name: String
        get() = binding.name.value.toString()
        set(value) = binding.name.setValue(value)

    var pan: String
        get() = binding.pan.value.toString()
        set(value) = binding.pan.setValue(value)

    var expirationDate: String
        get() = binding.expirationDate.value.toString()
        set(value) = binding.expirationDate.setValue(value)

    var cvv: String
        get() = binding.cvv.value.toString()
        set(value) = binding.cvv.setValue(value)

    var actionIcon: Drawable
        get() = binding.actionIcon.drawable
        set(value) = binding.actionIcon.setImageDrawable(value)

    var cardTypeIcon: Drawable
        get() = binding.cardTypeIcon.drawable
        set(value) = binding.cardTypeIcon.setImageDrawable(value)

    var action: () -> Unit = {}
        set(value) {
            // Each assignment replaces the click listener on actionIcon, so only the latest lambda
            // runs on tap.
            binding.actionIcon.setOnClickListener { value.invoke() }
        }

    init {
        _binding = ViewTopupAddCardBinding.inflate(LayoutInflater.from(context), this)
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TopupAddCardView,
            defStyleAttr,
            0
        ).apply {
            try {
                // A missing header attribute falls back to an empty title, and recycle in finally
                // returns the TypedArray even if setTitleText throws.
                binding.header.setTitleText(getString(R.styleable.TopupAddCardView_header) ?: "")
            } finally {
                recycle()
            }
        }

        layoutTransition = LayoutTransition()
    }

    fun onDestroyView() {
        _binding = null
    }

    /**
     * Passes triggerInputListeners through, so the caller decides whether the field's input
     * listeners fire; the default is false.
     */
    fun setPan(pan: String, triggerInputListeners: Boolean = false) {
        binding.pan.setValue(pan, triggerInputListeners)
    }

    fun setActionIcon(@DrawableRes iconRes: Int) {
        binding.actionIcon.setImageResource(iconRes)
    }

    fun setCardTypeIcon(@DrawableRes iconRes: Int) {
        // -1 means no icon: setCardTypeIcon(-1) hides the icon and keeps its old drawable, while
        // any other id shows it and loads that resource.
        binding.cardTypeIcon.isVisible = iconRes != -1
        if (iconRes != -1) binding.cardTypeIcon.setImageResource(iconRes)
    }
}
