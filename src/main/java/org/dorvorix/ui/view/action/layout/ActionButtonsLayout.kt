/*
 * Groups ActionButton views made by a Builder subclass and pushes a blocked flag down to them.
 * actionButtonsLayout runs the block on the builder to fill its button list, then calls build().
 */
package org.dorvorix.ui.view.action.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import org.dorvorix.ui.view.action.button.ActionButton

class ActionButtonsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var actionButtons: List<ActionButton> = emptyList()

    abstract class Builder(var context: Context) {

        val buttons = arrayListOf<ActionButton>()

        abstract fun build(): ActionButtonsLayout

        protected fun reset() {
            buttons.clear()
        }
    }

    companion object {

        fun actionButtonsLayout(builder: Builder, block: Builder.() -> Unit): ActionButtonsLayout =
            builder.apply(block).build()
    }

    var isBlocked: Boolean = false
        set(value) {
            field = value
            // Only buttons already in actionButtons get the value; buttons assigned later keep
            // their own flag.
            actionButtons.forEach { it.isBlocked = value }
        }
}
