/*
 * Shows a two-sided payment card image and drives it with a small state machine. Callers send an
 * Action to receive, and stateTransition picks the next State from the current one; for allowed
 * transitions it runs a side effect such as rendering, freezing, blinking or flipping. Flip and
 * blink animations send EndFlip from their end listeners, which returns Flipping to Ready, and any
 * other action sent before that is ignored. CardSide tracks which card view faces the user and
 * swaps the two on each flip, while the touch listener turns short taps into Flip actions. The
 * copy hint fade moves the frame and resizes the root using heights captured once after the first
 * layout.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import jp.wasabeef.blurry.Blurry

import kotlin.math.pow
import kotlin.math.sqrt

import org.dorvorix.base.extension.getMarginTop
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.core.R
import org.dorvorix.core.databinding.ViewPaymentCardBinding
import org.dorvorix.core.utils.PreferenceUtil

@Suppress("TooManyFunctions", "MagicNumber")
class PaymentCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    companion object {
        private const val FLIP_CARD_KEY = "flip_card_key"
        /**
         * A stored true means the user has not yet flipped the card, and flipCard writes false.
         */
        private const val NOT_FLIPPED = true
        private const val FADE_ANIM_DURATION = 300L
        private const val BLUR_ANIM_DURATION = 500
        /**
         * Multiplied by display density in setCameraDistance, so a density of 2.0 gives a camera
         * distance of 16000.
         */
        private const val CAMERA_DISTANCE = 8000
        private const val TRANSPARENT = 0F
        private const val HINT_ALPHA = 0.8f
    }

    sealed class State {
        object Loading : State()
        object Frozen : State()
        object Ready : State()
        object Flipping : State()
        object Error : State()

        /**
         * Runs the side effect and returns the receiver, so a branch both performs its work and
         * yields the target state. While the side effect runs, the state field still holds the
         * previous state, so a receive call made synchronously inside it is judged against that
         * older state.
         */
        fun invoke(sideEffect: () -> Unit): State {
            val state = this
            sideEffect.invoke()
            return state
        }
    }

    sealed class Action {
        object Load : Action()
        data class RenderCard(
            val frontSide: Bitmap,
            val backSide: Bitmap,
            val animate: Boolean
        ) : Action()

        /**
         * Carries the callback that renderError wires to the error button.
         */
        data class HandleError(val errorAction: () -> Unit) : Action()
        data class Flip(val toTheRight: Boolean) : Action()
        object Blink : Action()
        object EndFlip : Action()
        /**
         * animate picks between timed and zero-length blur and hint fades.
         */
        data class Freeze(val animate: Boolean) : Action()
        object Unfreeze : Action()
    }

    /**
     * Notified as each flip or blink starts, not when its animation ends.
     */
    var flipListener: FlipListener? = null
    /**
     * Called on a long press of either card side, and the press is consumed.
     */
    var longClickListener: () -> Unit = {}

    interface FlipListener {
        fun onCardFlip(right: Boolean)
        fun onCardBlink()

        companion object {
            // Adapts two lambdas into a FlipListener, so callers need no anonymous object.
            fun create(onFlip: (Boolean) -> Unit, onBlink: () -> Unit): FlipListener {
                return object : FlipListener {
                    override fun onCardFlip(right: Boolean) = onFlip.invoke(right)
                    override fun onCardBlink() = onBlink.invoke()
                }
            }
        }
    }

    /**
     * These three values are captured once after the first layout. hintHeight is the distance
     * setCopyPanVisible moves the frame and grows the root.
     */
    private var rootHeight = 0
    private var hintHeight = 0
    private var topMargin = 0

    /**
     * Each animator is inflated once and reused, so every use resets its target and, where needed,
     * its listeners.
     */
    private val flipOutRightAnimator by lazy { loadAnimator(context, R.animator.flip_card_out_right) }
    private val flipOutLeftAnimator by lazy { loadAnimator(context, R.animator.flip_card_out_left) }
    private val flipInRightAnimator by lazy { loadAnimator(context, R.animator.flip_card_in_right) }
    private val flipInLeftAnimator by lazy { loadAnimator(context, R.animator.flip_card_in_left) }
    private val blinkAnimator by lazy { loadAnimator(context, R.animator.blink_card) }
    private val fadeAnimator by lazy { loadAnimator(context, R.animator.fade_in_out) }

    private val onPaymentCardTouchListener by lazy { OnPaymentCardTouchListener() }

    /**
     * Inflated with this view as parent, so the layout's children are attached directly to this
     * ConstraintLayout.
     */
    private val binding = ViewPaymentCardBinding.inflate(LayoutInflater.from(context), this)
    private var state: State = State.Loading
    /**
     * Starts with the front view as the visible side and the back as hidden.
     */
    private val cardSide = CardSide(binding.cardFrontSide, binding.cardBackSide)

    /**
     * Heights can only be read after layout. If the view is already laid out they are read now;
     * otherwise they are read on the first layout change.
     */
    init {
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            with(binding) {
                hintHeight = copyPanHint.height
                rootHeight = root.height
                topMargin = cardFrame.getMarginTop()
                // The hint is hidden only after its height has been read, so the measured value is
                // its real height.
                copyPanHint.visibility = View.GONE
            }
            // Asks for a new pass so the GONE hint no longer takes space.
            requestLayout()
        } else {
            addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the measurement happens only on
                        // the first layout change.
                        view.removeOnLayoutChangeListener(this)
                        with(binding) {
                            hintHeight = copyPanHint.height
                            rootHeight = root.height
                            topMargin = cardFrame.getMarginTop()
                            copyPanHint.visibility = View.GONE
                        }
                        requestLayout()
                    }
                }
            )
        }

        // The back side stays transparent until a flip animates it in.
        cardSide.hidden.alpha = TRANSPARENT
        setListeners(cardSide.visible)
        setListeners(cardSide.hidden)
        setCameraDistance()
        // Puts the placeholders and spinner on screen to match the initial Loading state.
        startLoading()
    }

    private fun isUserNeverFlippedCard(): Boolean = PreferenceUtil.getBoolean(FLIP_CARD_KEY, NOT_FLIPPED)

    private fun setUserNeverFlippedCard(notFlipped: Boolean) {
        PreferenceUtil.putBoolean(FLIP_CARD_KEY, notFlipped)
    }

    /**
     * This only runs if the view has been added as an observer to a lifecycle. Outside Ready,
     * stateTransition ignores the Blink, so no hint plays.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (isUserNeverFlippedCard()) receive(Action.Blink)
    }

    /**
     * This is the single entry point for changing state; every side effect runs through
     * stateTransition.
     */
    fun receive(action: Action) {
        state = stateTransition(state, action)
    }

    // Runs the side effect of an allowed transition; other actions keep the current state
    private fun stateTransition(state: State, action: Action): State {
        // Loading goes to Ready or Error, Ready goes to Frozen or Flipping, Flipping returns to
        // Ready on EndFlip, Frozen returns to Ready, and Error goes back to Loading. For example,
        // a Flip received while Flipping keeps Flipping and starts no animation, so taps during an
        // animation are dropped.
        return when (state) {
            is State.Loading -> {
                when (action) {
                    is Action.RenderCard -> State.Ready.invoke {
                        renderCard(
                            action.frontSide,
                            action.backSide,
                            action.animate
                        )
                    }
                    is Action.HandleError -> State.Error.invoke { renderError(action.errorAction) }
                    else -> state
                }
            }
            is State.Ready -> {
                when (action) {
                    is Action.Freeze -> State.Frozen.invoke { freezeCard(action.animate) }
                    is Action.Blink -> State.Flipping.invoke { blink() }
                    is Action.Flip -> State.Flipping.invoke { flipCard(action.toTheRight) }
                    else -> state
                }
            }
            is State.Flipping -> {
                when (action) {
                    is Action.EndFlip -> State.Ready
                    else -> state
                }
            }
            is State.Frozen -> {
                when (action) {
                    is Action.Unfreeze -> State.Ready.invoke { unfreezeCard() }
                    else -> state
                }
            }
            is State.Error -> {
                when (action) {
                    is Action.Load -> State.Loading.invoke { startLoading() }
                    else -> state
                }
            }
        }
    }

    private fun startLoading() {
        with(binding) {
            // Disabled so taps and long presses do nothing on placeholder images.
            cardSide.isEnabled = false

            cardFrontSide.image = cardFrontSide.placeholder
            cardBackSide.image = cardBackSide.placeholder

            progressBar.setVisible(true, true)
            // Fades out over 300 ms only when the view is currently visible; otherwise the
            // zero-length run just ends on GONE.
            errorMessage.run { setVisible(false, visibility == View.VISIBLE) }
            errorActionButton.run { setVisible(false, visibility == View.VISIBLE) }
        }
    }

    private fun freezeCard(animate: Boolean) {
        cardSide.isEnabled = false
        // Only the side currently facing the user gets the overlay and the blur.
        cardSide.visible.showFreezeOverlay()
        blurCard(animate)
        setCopyPanVisible(false, animate)
    }

    private fun unfreezeCard() {
        // Uses the default animate value of true, so unfreezing always fades the hint in.
        setCopyPanVisible(true)
        // Removes the blur that blurCard placed on the same visible side.
        Blurry.delete(cardSide.visible)
        cardSide.isEnabled = true
        cardSide.visible.hideFreezeOverlay()
    }

    private fun renderError(errorAction: () -> Unit) {
        with(binding) {
            setCopyPanVisible(false, false)
            cardSide.isEnabled = false

            cardFrontSide.image = cardFrontSide.placeholder
            cardBackSide.image = cardBackSide.placeholder

            progressBar.setVisible(false, true)
            errorMessage.setVisible(true, true)
            errorActionButton.setVisible(true, true)

            // Each error replaces the previous click listener, so only the latest errorAction
            // runs.
            errorActionButton.setOnClickListener { errorAction.invoke() }
        }
    }

    private fun renderCard(frontSide: Bitmap, backSide: Bitmap, animate: Boolean) {
        with(binding) {
            // The bitmaps are wrapped with this view's resources, so the drawables use the display
            // density.
            cardFrontSide.image = BitmapDrawable(resources, frontSide)
            cardBackSide.image = BitmapDrawable(resources, backSide)

            setCopyPanVisible(true, animate)
            progressBar.setVisible(false, animate)

            cardSide.isEnabled = true
        }
    }

    /**
     * The state stays Flipping until the finger fade ends, because only blinkFinger's end listener
     * sends EndFlip.
     */
    private fun blink() {
        blinkCard()
        blinkFinger()

        flipListener?.onCardBlink()
    }

    private fun blinkCard() {
        val blinkAnimator = this.blinkAnimator
        blinkAnimator.setTarget(cardSide.visible)
        blinkAnimator.start()
    }

    private fun blinkFinger() {
        val fadeAnimator = this.fadeAnimator
        binding.tapImage.alpha = TRANSPARENT
        binding.tapImage.show()
        fadeAnimator.setTarget(binding.tapImage)
        // The reused animator would otherwise keep its old listeners, and each blink would then
        // send one more EndFlip.
        fadeAnimator.removeAllListeners()
        fadeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                with(binding) {
                    tapImage.hide()
                    receive(Action.EndFlip)
                }
            }
        })
        fadeAnimator.start()
    }

    private fun flipCard(right: Boolean) {
        // The animators are targeted before cardSide.flip swaps the sides, so the out animator
        // gets the old front and the in animator the old back. Reversing the two calls would
        // animate the wrong views.
        animateFlip(right)
        cardSide.flip()
        // After this, onResume no longer plays the blink hint.
        setUserNeverFlippedCard(false)

        flipListener?.onCardFlip(right)
    }

    private fun animateFlip(toTheRight: Boolean) {
        val outAnimator = if (toTheRight) {
            flipOutRightAnimator
        } else {
            flipOutLeftAnimator
        }

        val inAnimator = if (toTheRight) {
            flipInRightAnimator
        } else {
            flipInLeftAnimator
        }

        outAnimator.setTarget(cardSide.visible)
        inAnimator.setTarget(cardSide.hidden)
        // Only the in animator signals the end of a flip. Old listeners are removed so one flip
        // sends a single EndFlip.
        inAnimator.removeAllListeners()
        inAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                receive(Action.EndFlip)
            }
        })

        outAnimator.start()
        inAnimator.start()
    }

    private fun blurCard(animate: Boolean) {
        // Tints and blurs the visible side over 500 ms, or at once when animate is false.
        Blurry.with(context)
            .color(
                ContextCompat.getColor(
                    context,
                    R.color.paymentCardFreezeMask
                )
            )
            .animate(if (animate) BLUR_ANIM_DURATION else 0)
            .onto(cardSide.visible)
    }

    private fun setCameraDistance() {
        // The distance is scaled by density so the 3D flip looks similar across screens.
        val distance = CAMERA_DISTANCE * resources.displayMetrics.density
        with(binding) {
            cardFrontSide.cameraDistance = distance
            cardBackSide.cameraDistance = distance
        }
    }

    // Fades the copy PAN hint and moves the card frame down by the hint height
    private fun setCopyPanVisible(isVisible: Boolean, animate: Boolean = true) {
        // For an animated value v from 0 to 1, the hint alpha is 0.8v, the frame's y is root.y
        // plus topMargin plus hintHeight times v, and the root's height is rootHeight plus
        // hintHeight times v. For example, hintHeight 40 at v 0.5 moves the frame 20 px down and
        // adds 20 px to the root.
        with(binding) {
            val duration = if (animate) FADE_ANIM_DURATION else 0L
            val interpolator = AccelerateDecelerateInterpolator()
            ValueAnimator.ofFloat(
                if (isVisible) TRANSPARENT else 1f,
                if (isVisible) 1f else TRANSPARENT
            ).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    copyPanHint.alpha = HINT_ALPHA * value
                    cardFrame.y = root.y + topMargin + hintHeight * value
                    root.layoutParams.height = rootHeight + (hintHeight * value).toInt()
                    root.requestLayout()
                }
                setDuration(duration)
                this.interpolator = interpolator
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {}
                    // Made visible at the start so a fade-in can be seen.
                    override fun onAnimationStart(animator: Animator) {
                        copyPanHint.visibility = View.VISIBLE
                    }
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}

                    // A hidden hint ends as GONE so it takes no layout space.
                    override fun onAnimationEnd(animator: Animator) {
                        copyPanHint.visibility =
                            if (isVisible) View.VISIBLE else View.GONE
                    }
                })
            }.also { it.start() }
        }
    }

    /**
     * The same fade as the hint, applied only to this view's alpha, from 0 to 1 when showing and
     * from 1 to 0 when hiding.
     */
    private fun View.setVisible(isVisible: Boolean, animate: Boolean) {
        val duration = if (animate) FADE_ANIM_DURATION else 0L
        val interpolator = AccelerateDecelerateInterpolator()

        ValueAnimator.ofFloat(
            if (isVisible) TRANSPARENT else 1f,
            if (isVisible) 1f else TRANSPARENT
        ).apply {
            addUpdateListener {
                alpha = it.animatedValue as Float
                requestLayout()
            }
            setDuration(duration)
            this.interpolator = interpolator
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {
                    visibility = View.VISIBLE
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            })
        }.also { it.start() }
    }

    private fun loadAnimator(context: Context, resId: Int): Animator {
        // Each call inflates a new Animator instance; the lazy fields keep one per resource.
        return AnimatorInflater.loadAnimator(context, resId)
    }

    private fun setListeners(view: CardSideView) {
        // Both sides share one touch listener, so a press that starts on one side is timed by the
        // same fields.
        view.setOnTouchListener(onPaymentCardTouchListener)

        view.setOnLongClickListener {
            longClickListener.invoke()
            true
        }
    }

    private class CardSide(
        var visible: CardSideView,
        var hidden: CardSideView
    ) {
        /**
         * Reads true only when both sides are enabled, and writes to both sides together.
         */
        var isEnabled: Boolean
            get() = visible.isEnabled && hidden.isEnabled
            set(value) {
                visible.isEnabled = value
                hidden.isEnabled = value
            }

        /**
         * Swaps the references only; the views' alpha and rotation come from the flip animators.
         */
        fun flip() {
            val temp = visible
            visible = hidden
            hidden = temp
        }
    }

    /**
     * Records where and when ACTION_DOWN happened, then judges on ACTION_UP whether the press was
     * a tap.
     */
    private inner class OnPaymentCardTouchListener : OnTouchListener {
        private var clickedTime: Long = 0L
        private val vc: ViewConfiguration = ViewConfiguration.get(context)
        private val slop: Int = vc.scaledTouchSlop
        private val longPressTimeout: Int = ViewConfiguration.getLongPressTimeout()
        private var clickedPoint = PointF(0f, 0f)

        /**
         * For example, a down at 1000 ms and an up at 1300 ms with a 400 ms timeout gives 300 <
         * 400, which counts as short.
         */
        private val clickDurationLessThenLongPress: Boolean
            get() = SystemClock.elapsedRealtime() - clickedTime < longPressTimeout

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> onClick(event)
                MotionEvent.ACTION_UP -> onRelease(event)
            }

            // Events are passed on so the view's own long-press detection still runs; the
            // long-clickable view keeps the gesture, so this listener still sees ACTION_UP.
            return false
        }

        private fun onClick(event: MotionEvent) {
            clickedPoint = PointF(event.x, event.y)
            clickedTime = SystemClock.elapsedRealtime()
        }

        // A short tap within the touch slop flips the card towards the tapped half
        private fun onRelease(event: MotionEvent) {
            // Compares the down point with the up point, both in the touched view's coordinates.
            val distance = distanceTo(clickedPoint, PointF(event.x, event.y))
            val inSlop = distance <= slop

            if (clickDurationLessThenLongPress && inSlop) {
                // Flips right when the press began in the right half of this view's width. For
                // example, with a width of 1000, an x of 600 gives true.
                receive(Action.Flip(clickedPoint.x >= width / 2))
            }
        }

        private fun distanceTo(from: PointF, other: PointF): Float {
            // Euclidean distance; for example, (0,0) to (3,4) gives 5.
            return sqrt(
                (from.x - other.x).toDouble().pow(2.0).toFloat()
                    + (from.y - other.y).toDouble().pow(2.0).toFloat()
            )
        }
    }
}
