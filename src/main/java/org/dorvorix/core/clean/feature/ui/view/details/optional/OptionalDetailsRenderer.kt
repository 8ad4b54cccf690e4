/*
 * Stacks factory-made views vertically inside a ConstraintLayout. render clears the parent and
 * adds each non-null view. It ties each view's top to the previous view's bottom, or to the
 * parent's top for the first one, then ties the last view's bottom to the parent's bottom. For
 * example, with views A and B: A's top goes to the parent's top, B's top goes to A's bottom, and
 * B's bottom goes to the parent's bottom.
 */
package org.dorvorix.core.clean.feature.ui.view.details.optional

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

internal class OptionalDetailsRenderer {

    /**
     * This field is set only while render runs. The constraintSet getter throws outside that
     * window, so connect is usable only from inside render.
     */
    private var _constraintSet: ConstraintSet? = null

    private val constraintSet: ConstraintSet
        get() = _constraintSet!!

    fun render(parent: ConstraintLayout, factories: List<OptionalDetailsViewFactory>) {
        _constraintSet = ConstraintSet()

        var startId = parent.id
        var startSide = ConstraintSet.TOP
        parent.removeAllViews()
        factories
            .forEach { factory ->
                factory.produce(parent.context)?.let {
                    val marginLayoutParams = it.layoutParams as? ViewGroup.MarginLayoutParams
                    val topMargin = marginLayoutParams?.topMargin ?: 0
                    parent.addView(it)
                    connect(parent, it.id, ConstraintSet.TOP, startId, startSide, topMargin)
                    startId = it.id
                    startSide = ConstraintSet.BOTTOM
                }
            }
        connect(parent, startId, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)

        _constraintSet = null
    }

    private fun connect(layout: ConstraintLayout, startId: Int, startSide: Int, endId: Int, endSide: Int, topMargin: Int = 0) {
        // Cloning the layout first carries over the connections applied by earlier calls, so each
        // applyTo adds one link without dropping the previous ones.
        constraintSet.clone(layout)
        constraintSet.connect(startId, startSide, endId, endSide, topMargin)
        constraintSet.applyTo(layout)
    }
}
