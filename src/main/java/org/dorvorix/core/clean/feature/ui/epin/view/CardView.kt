/*
 * A card row that inflates ViewEpinCardBinding into itself and exposes its icons and texts as
 * properties that read and write the bound child views directly. Clicks go to an inner container
 * view rather than to the CardView itself. Once onDestroyView drops the binding, no other member
 * may be used.
 */
package org.dorvorix.core.clean.feature.ui.epin.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.core.databinding.ViewEpinCardBinding

class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: ViewEpinCardBinding? = null
    /**
     * Throws NullPointerException once onDestroyView has cleared _binding, so every property,
     * listener and arrow call below fails after that point.
     */
    private val binding: ViewEpinCardBinding get() = _binding!!

    init {
        // Attaching to this view at construction means the binding is ready before any property is
        // touched.
        _binding = ViewEpinCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var currencyIcon: Drawable?
        get() = binding.currencyIcon.drawable
        set(icon) = binding.currencyIcon.setImageDrawable(icon)

    var accountName: String
        get() = binding.accountName.text.toString()
        set(account) = binding.accountName.setText(account)

    var cardNetworkIcon: Drawable?
        get() = binding.cardNetworkIcon.drawable
        set(icon) = binding.cardNetworkIcon.setImageDrawable(icon)

    var maskedPan: String
        get() = binding.maskedPan.text.toString()
        set(maskedPan) = binding.maskedPan.setText(maskedPan)

    var cardType: String
        get() = binding.cardType.text.toString()
        set(cardType) = binding.cardType.setText(cardType)

    fun onDestroyView() {
        _binding = null
    }

    /**
     * Overloads View.setOnClickListener with a Kotlin lambda and attaches it to the inner
     * container, not to this view.
     */
    fun setOnClickListener(listener: (View) -> Unit) {
        binding.container.setOnClickListener(listener)
    }

    /**
     * Clears only the container's listener; a listener set on the CardView itself through the
     * plain View API is left in place.
     */
    fun removeOnClickListener() = binding.container.setOnClickListener(null)

    fun setArrowVisibility(visible: Boolean) {
        if (visible) {
            binding.dropdownArrow.show()
        } else {
            binding.dropdownArrow.hide()
        }
    }
}
