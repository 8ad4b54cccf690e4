/*
 * Shows a horizontally scrolling row of chips, one per amount, inside a single-line
 * JustifiedChipGroup. Setting amounts, changing padding or setting the click listener each rebuild
 * every chip. The view hides itself when there are no amounts. Horizontal padding is moved onto
 * the inner group, so the chips scroll inside the padded area.
 */
package org.dorvorix.core.clean.feature.ui.topup.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.feature.ui.topup.view.model.AmountPresentation
import kotlin.properties.Delegates

/**
 * List of popular amounts to select
 */
class PopularAmountsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    // Every assignment triggers a full rebuild, even when the new list equals the old one.
    var amounts: List<AmountPresentation> by Delegates.observable(emptyList()) { _, _, newValue ->
        renderChips(newValue)
    }

    // The inner group uses the theme's default chip group style.
    private val chipGroup: ChipGroup =
        JustifiedChipGroup(context, null, com.google.android.material.R.attr.chipGroupStyle)

    private var onAmountClickListener: ((AmountPresentation) -> Unit) = {}

    init {
        chipGroup.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        chipGroup.isSingleLine = true

        addView(chipGroup)
        // Re-applies the current padding through the override below, which moves its horizontal
        // part onto the chip group.
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    // Keeps the vertical padding on the scroll view, gives the horizontal padding to the group,
    // then rebuilds the chips.
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        chipGroup.setPadding(left, 0, right, 0)
        super.setPadding(0, top, 0, bottom)
        renderChips(amounts)
    }

    fun setOnAmountClickListener(listener: ((AmountPresentation) -> Unit)) {
        onAmountClickListener = listener
        renderChips(amounts)
    }

    // Old chips are thrown away rather than reused, and each call creates new Chip instances.
    internal fun renderChips(
        amounts: List<AmountPresentation>,
    ) {
        val chips = amounts.map { amount ->
            createAmountChip(amount)
        }

        chipGroup.removeAllViews()
        chips.forEach { chipGroup.addView(it) }

        // The view is GONE when the list is empty, so an empty row takes no space.
        visibility = if (chips.isNotEmpty()) VISIBLE else GONE
    }

    private fun createAmountChip(amount: AmountPresentation): Chip {
        return Chip(context).apply {
            // The label is formatted from a string resource using the currency symbol and the coin
            // value converted by coinsToString.
            text = context.getString(
                R.string.currency_symbol_with_amount,
                amount.currencySymbol,
                amount.value.coinsToString(),
            )

            // The listener field is read when the chip is clicked, not when the chip is created.
            setOnClickListener {
                onAmountClickListener.invoke(amount)
            }
        }
    }
}
