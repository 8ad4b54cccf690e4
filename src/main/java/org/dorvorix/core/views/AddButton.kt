/*
 * A Material card view that inflates the add-button layout into itself and exposes its view
 * binding. It also offers caption setters that take either a string or a string resource.
 */
package org.dorvorix.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.card.MaterialCardView
import org.dorvorix.core.R
import org.dorvorix.core.databinding.ViewButtonAddBinding

class AddButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) :
    MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * Set once in init, so the non-null binding getter can be read at any point after
     * construction.
     */
    private var _binding: ViewButtonAddBinding? = null
    val binding: ViewButtonAddBinding
        get() = _binding!!

    init {
        LayoutInflater.from(context).inflate(R.layout.view_button_add, this)
        _binding = ViewButtonAddBinding.bind(this)
    }

    /**
     * A null caption leaves the TextView empty.
     */
    fun setCaption(caption: String?) {
        val tvCaption = findViewById<TextView>(R.id.tvCaption)
        tvCaption.text = caption
    }

    fun setCaption(@StringRes captionResId: Int) {
        findViewById<TextView>(R.id.tvCaption).setText(captionResId)
    }
}
