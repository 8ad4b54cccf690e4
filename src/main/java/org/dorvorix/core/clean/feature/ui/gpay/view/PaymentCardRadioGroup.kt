/*
 * Custom vertical view that shows a section header above a radio group listing payment cards.
 * Assigning cards rebuilds the group: one button per card followed by a divider, with the first
 * card preselected. Callers can override the title and receive selection changes through a single
 * listener forwarded from the inner RadioGroup. Header and group are built lazily, but both are
 * created in the constructor when they are added as children.
 */
package org.dorvorix.core.clean.feature.ui.gpay.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.google.android.material.radiobutton.MaterialRadioButton

import org.dorvorix.base.extension.getAttributeColor
import org.dorvorix.base.extension.getAttributeDrawable
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.base.extension.setDrawableEnd
import org.dorvorix.base.extension.setDrawableStart
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.gpay.model.CardPresentation
import org.dorvorix.core.views.popup.SectionHeader

class PaymentCardRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both children are created on first access, which happens in init, so they exist before any
     * public method runs.
     */
    private val header by lazy { buildHeader() }
    private val radioGroup by lazy { buildRadioGroup() }

    /**
     * Every assignment, even of the same list, clears and rebuilds all rows.
     */
    var cards: List<CardPresentation> = emptyList()
        set(value) {
            field = value
            renderCards()
        }

    init {
        orientation = VERTICAL

        addView(header)
        addView(radioGroup)
    }

    fun setTitle(@StringRes title: Int) {
        header.setTitleText(title)
    }

    /**
     * Replaces any listener set before, since RadioGroup keeps only one.
     */
    fun setOnCardChosenListener(listener: (RadioGroup, Int) -> Unit) {
        radioGroup.setOnCheckedChangeListener { group, checkedId -> listener(group, checkedId) }
    }

    private fun renderCards() {
        val group = radioGroup
        // Children alternate button and divider, so a list of two cards yields four children and
        // ends with a divider.
        group.removeAllViews()
        for (card in cards) {
            group.addView(buildRadioButton(card))
            group.addView(buildDivider())
        }
        // The first child is a button whenever the group is not empty, so the first card starts
        // selected; with an empty list nothing is checked.
        if (group.childCount > 0) {
            (group.getChildAt(0) as? RadioButton)?.isChecked = true
        }
    }

    private fun buildHeader(): SectionHeader {
        return SectionHeader(context, null).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getDimensionPX(R.dimen.section_header_height)
            )
            setTitleText(R.string.android_pay_select_card)
        }
    }

    private fun buildRadioGroup(): RadioGroup {
        return RadioGroup(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = context.getAttributeDrawable(R.attr.colorSurface)
            layoutTransition = LayoutTransition()
        }
    }

    private fun buildRadioButton(card: CardPresentation): MaterialRadioButton {
        return MaterialRadioButton(context).apply {
            layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER_VERTICAL
            // Removes the standard radio circle; the row shows only the card icon at the start and
            // the end drawable.
            buttonDrawable = null
            background = context.getAttributeDrawable(android.R.attr.selectableItemBackground)
            setDrawableStart(ContextCompat.getDrawable(context, R.drawable.ic_card))
            setDrawableEnd(ContextCompat.getDrawable(context, R.drawable.radiobutton_state))

            // Vertical padding and the gap between text and drawables use the thin margin;
            // horizontal padding uses the wide one.
            val padding = context.getDimensionPX(R.dimen.margin_thin)
            val paddingHorizontal = context.getDimensionPX(R.dimen.margin_wide)
            setPadding(paddingHorizontal, padding, paddingHorizontal, padding)
            compoundDrawablePadding = padding
            // The card type is the only card data stored on the button itself.
            tag = card.type
            setTextColor(context.getAttributeColor(R.attr.colorOnSurface))
            setText(card.typeName)
        }
    }

    private fun buildDivider(): View {
        return View(context).apply {
            layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getDimensionPX(R.dimen.margin_divider)
            )
            background = context.getAttributeDrawable(android.R.attr.colorBackground)
        }
    }
}
