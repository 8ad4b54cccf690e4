/*
 * A horizontal pair of buttons whose layout comes from a Shape, taken either from XML attributes
 * or from the constructor argument, with clicks forwarded to a replaceable Actions object. When
 * isBlocking is on, an attach-state listener subscribes to a blocking-status LiveData. Each status
 * it receives rewires both buttons' click dispatch and dims them while blocked. Turning blocking
 * off unsubscribes and restores the unblocked state. In the rectangle layout a separator is shown
 * while both buttons are set visible.
 */
package org.dorvorix.core.clean.feature.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.dorvorix.base.extension.inflate
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.ui.extension.view.blockedClickListener
import org.dorvorix.ui.extension.view.regularClickListener
import org.dorvorix.ui.extension.view.setStateOnClickListener
import org.dorvorix.ui.listener.setWrappedOnClickListener

@Deprecated("Use ActionButton instead")
open class DoubleButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
    shape: Shape = Shape.RECTANGLE,
) : LinearLayout(context, attrs, defStyleAttr) {
    val leftButton: Button by lazy { findViewById(R.id.leftButton) }
    val rightButton: Button by lazy { findViewById(R.id.rightButton) }
    var shape: Shape = shape
        private set
    /**
     * The click listeners read actions.left and actions.right only when a click happens, so
     * replacing this object or its lambdas later takes effect without rewiring the buttons.
     */
    var actions = object : Actions {
        override var left: ((View) -> Unit) = {}
        override var right: ((View) -> Unit) = {}
    }

    private val blockingStatus: LiveData<BlockingStatus> by blockingStatus()
    private val blockingStatusAttachStateListener by lazy { BlockingStatusAttachStateListener() }
    var isBlocking = false
        set(value) {
            field = value
            // The attach callback is called directly so observation starts at once, even if the
            // view is already attached. The listener keeps it in step with later attach and detach
            // events.
            if (value) {
                addOnAttachStateChangeListener(blockingStatusAttachStateListener)
                blockingStatusAttachStateListener.onViewAttachedToWindow(this)
            } else {
                // Unsubscribing first keeps a late status update from overriding the reset to NONE
                // below.
                blockingStatusAttachStateListener.onViewDetachedFromWindow(this)
                removeOnAttachStateChangeListener(blockingStatusAttachStateListener)
                handleBlock(BlockingStatus.NONE)
            }
        }

    /**
     * isShown also requires every ancestor to be visible and the view to be in a window, so this
     * can be false while the button itself is set visible.
     */
    val isLeftButtonVisible: Boolean get() = leftButton.isShown

    fun setLeftButtonVisible(value: Boolean) {
        leftButton.isVisible = value
        updateSeparatorVisibility()
    }

    val isRightButtonVisible: Boolean get() = rightButton.isShown

    fun setRightButtonVisible(value: Boolean) {
        rightButton.isVisible = value
        updateSeparatorVisibility()
    }

    /**
     * The layout must be inflated before configureButtons, because the lazy button lookups need
     * the inflated children.
     */
    init {
        if (attrs != null) {
            apply(attrs)
        } else {
            this.inflate(shape.layout, true)
        }
        configureButtons()
    }

    protected open fun configureButtons() {
        leftButton.setStateOnClickListener {
            actions.left.invoke(it)
        }
        rightButton.setStateOnClickListener { actions.right.invoke(it) }
    }

    private fun apply(attrs: AttributeSet) {
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.DoubleButtonsView)
        // A stored value of 0 gives ROUNDED. A missing attribute falls back to index 1, RECTANGLE.
        // The shape is set before the visibility setters run because updateSeparatorVisibility
        // branches on it.
        shape = Shape.values()[styledAttrs.getInt(R.styleable.DoubleButtonsView_shape, DEFAULT_SHAPE)]
        this.inflate(shape.layout, true)
        setLeftButtonVisible(styledAttrs.getBoolean(R.styleable.DoubleButtonsView_isLeftButtonVisible, true))
        setRightButtonVisible(styledAttrs.getBoolean(R.styleable.DoubleButtonsView_isRightButtonVisible, true))
        leftButton.text = styledAttrs.getString(R.styleable.DoubleButtonsView_leftButtonText).orEmpty()
        rightButton.text = styledAttrs.getString(R.styleable.DoubleButtonsView_rightButtonText).orEmpty()
        // Setting isBlocking to true here starts observing blocking status during construction.
        isBlocking = styledAttrs.getBoolean(R.styleable.DoubleButtonsView_block_options, false)
        styledAttrs.recycle()
    }

    private fun updateSeparatorVisibility() {
        when (shape) {
            // The rounded layout is given no separator handling.
            Shape.ROUNDED -> Unit
            Shape.RECTANGLE -> {
                // The lookup is nullable, so a rectangle layout without a separator is tolerated.
                val separatorView = findViewById<View?>(R.id.buttonsSeparator)
                // The separator shows only when both buttons are set visible, independent of
                // ancestors.
                separatorView?.isVisible = leftButton.isVisible && rightButton.isVisible
            }
        }
    }

    companion object {
        // Index into Shape.values(), RECTANGLE
        private const val DEFAULT_SHAPE = 1
    }

    enum class Shape(@get:LayoutRes val layout: Int) {
        ROUNDED(layout = R.layout.view_rounded_action_buttons),
        RECTANGLE(layout = R.layout.view_action_buttons),
    }

    interface Actions {
        var left: (View) -> Unit
        var right: (View) -> Unit
    }

    /**
     * Both buttons get the same blocked flag. Which listener a click calls is fixed when the
     * status arrives: a blocked status routes to blockedClickListener, otherwise to
     * regularClickListener. If the chosen listener is null, the click does nothing. Blocked
     * buttons drop to 0.5 alpha, and unblocked ones return to 1.
     */
    private fun handleBlock(blockingStatus: BlockingStatus) {
        val rightView = rightButton
        val blocked = BlockingStatus.isBlocked(blockingStatus)
        rightView.setWrappedOnClickListener {
            if (blocked) {
                rightView.blockedClickListener?.invoke(it)
            } else {
                rightView.regularClickListener?.invoke(it)
            }
        }
        rightView.alpha = if(blocked) {
            .5f
        } else {
            1f
        }
        val leftView = leftButton
        val blockedLeft = BlockingStatus.isBlocked(blockingStatus)
        leftView.setWrappedOnClickListener {
            if (blockedLeft) {
                leftView.blockedClickListener?.invoke(it)
            } else {
                leftView.regularClickListener?.invoke(it)
            }
        }
        leftView.alpha = if(blockedLeft) {
            .5f
        } else {
            1f
        }
    }

    /**
     * While the view is attached it observes forever, with no lifecycle owner. Removing the
     * observer on detach stops the LiveData from keeping this view referenced after it leaves the
     * window.
     */
    inner class BlockingStatusAttachStateListener : OnAttachStateChangeListener {
        // Kept as one instance so that it can be removed again
        private val observer = Observer<BlockingStatus> { handleBlock(it) }

        override fun onViewAttachedToWindow(v: View) {
            blockingStatus.observeForever(observer)
        }

        override fun onViewDetachedFromWindow(v: View) {
            blockingStatus.removeObserver(observer)
        }
    }
}
