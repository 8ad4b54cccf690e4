/*
 * Centred single-line-height text view used as a titled separator above a group of credentials.
 * The secondary constructor sets a string resource as its text, and init fixes full width and a
 * standard height for use inside a LinearLayout.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.recycler.decoration

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.core.R

class AccountCredentialsSeparatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    constructor(context: Context, @StringRes text: Int): this(context) { setText(text) }

    init {
        // Width fills the parent and height comes from the default view height dimension,
        // whichever constructor is used.
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, context.getDimensionPX(R.dimen.height_view_default))
        gravity = Gravity.CENTER
        textAlignment = TEXT_ALIGNMENT_CENTER
    }
}
