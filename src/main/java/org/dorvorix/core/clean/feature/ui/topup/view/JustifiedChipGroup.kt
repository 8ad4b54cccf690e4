/*
 * Measures a chip group so that its visible chips spread across the full width. It first measures
 * every visible Chip and sums their widths. It then widens the horizontal spacing so the gaps
 * absorb the spare room. Finally it replays a line-wrapping layout to find the width and height it
 * needs. The widened spacing is stored on the group, so it is still set when layout runs.
 */
package org.dorvorix.core.clean.feature.ui.topup.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.dorvorix.core.R

/**
 * [ChipGroup] that lays its [Chip] children out to take the whole available horizontal space.
 */
class JustifiedChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.chipGroupStyle,
) : ChipGroup(context, attrs, defStyleAttr) {

    /**
     * Read once at construction, so each measure pass starts from the styled spacing and not from
     * a value widened by an earlier pass.
     */
    private val defaultChipSpacingHorizontal = chipSpacingHorizontal

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // An unspecified width means there is no wrap limit, so Int.MAX_VALUE keeps every chip on
        // the first line.
        val widthUsed =
            if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY) {
                Int.MAX_VALUE
            } else {
                widthSize
            }

        var childLeft = paddingLeft
        var childTop = paddingTop

        var lineBottom = childTop
        var maxRight = 0

        val maxRightBoundary = widthUsed - paddingRight

        val chipChildren = arrayListOf<Chip>()
        var sumChipWidth = 0

        for (index in 0 until childCount) {
            val child = getChildAt(index)

            if (child is Chip) {
                if (child.visibility == VISIBLE) {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec)
                    chipChildren += child
                    sumChipWidth += child.measuredWidth
                }
            }
        }
        // Adjust chip spacing horizontal to force fill empty gap
        chipSpacingHorizontal = if (chipChildren.size <= 1 || widthSize <= (paddingLeft + sumChipWidth + defaultChipSpacingHorizontal * (chipChildren.size - 1)) + paddingRight) {
            defaultChipSpacingHorizontal
        } else {
            (widthSize - sumChipWidth - paddingLeft - paddingRight) / (chipChildren.size - 1)
        }

        val lastChip = chipChildren.lastOrNull()
        chipChildren.forEach { chip ->
            var childLeftMargin = 0
            var childRightMargin = 0

            val lp = chip.layoutParams
            if (lp is MarginLayoutParams) {
                childLeftMargin += lp.leftMargin
                childRightMargin += lp.rightMargin
            }

            // A chip that would cross the right boundary starts a new line below the previous one,
            // unless the group is single-line.
            if (childLeft + childLeftMargin + chip.measuredWidth > maxRightBoundary && !isSingleLine) {
                childLeft = paddingLeft
                childTop = lineBottom + chipSpacingVertical
            }

            val childRight = childLeft + childLeftMargin + chip.measuredWidth
            lineBottom = childTop + chip.measuredHeight

            if (childRight > maxRight) {
                maxRight = childRight
            }
            // Advances past the chip, both of its margins and the possibly widened gap.
            childLeft += childLeftMargin + childRightMargin + chip.measuredWidth + chipSpacingHorizontal

            // Only the last chip's right margin is added to the content width.
            if (chip == lastChip) {
                maxRight += childRightMargin
            }
        }
        val finalWidth = maxRight + paddingRight
        val finalHeight = lineBottom + paddingBottom

        setMeasuredDimension(
            getMeasuredDimension(widthSize, widthMode, finalWidth),
            getMeasuredDimension(heightSize, heightMode, finalHeight),
        )
    }

    /**
     * AT_MOST caps the content extent at the offered size, EXACTLY ignores the content, and any
     * other mode reports the content extent unchanged.
     */
    private fun getMeasuredDimension(size: Int, mode: Int, childrenEdge: Int): Int = when (mode) {
        MeasureSpec.AT_MOST -> childrenEdge.coerceAtMost(size)
        MeasureSpec.EXACTLY -> size
        else -> childrenEdge
    }
}
