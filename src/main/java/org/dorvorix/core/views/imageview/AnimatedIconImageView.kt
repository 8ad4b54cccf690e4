/*
 * Shows an icon that toggles between two animated vector drawables, one for each direction, both
 * read from XML attributes. Each click, through performClick or callOnClick, calls play. play
 * starts the animation away from the current side and then notifies the matching listener.
 * isInTheEnd is flipped only by callbacks on the drawables when an animation finishes, so it
 * reflects the last completed direction.
 */
package org.dorvorix.core.views.imageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import org.dorvorix.core.R

class AnimatedIconImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var startToEnd: AnimatedVectorDrawableCompat? = null
    private var endToStart: AnimatedVectorDrawableCompat? = null
    var isInTheEnd: Boolean = false
        private set

    private fun setStartToEnd(value: AnimatedVectorDrawableCompat?) {
        startToEnd = value
        // The flag changes when this animation finishes, not when it starts, so a play call during
        // a running forward animation still sees false and restarts it forward.
        startToEnd?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                isInTheEnd = true
            }
        })
        invalidate()
    }

    private fun setEndToStart(value: AnimatedVectorDrawableCompat?) {
        endToStart = value
        endToStart?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                isInTheEnd = false
            }
        })
        invalidate()
    }

    var playForwardListener: (View) -> Unit = {}
    var playBackwardListener: (View) -> Unit = {}

    fun play() {
        // Listeners run right after start, before the animation ends and before isInTheEnd
        // changes.
        if (isInTheEnd) {
            playEndToStart()
            playBackwardListener(this)
        } else {
            playStartToEnd()
            playForwardListener(this)
        }
    }

    private fun playStartToEnd() {
        setImageDrawable(startToEnd)
        startToEnd?.start()
    }

    private fun playEndToStart() {
        setImageDrawable(endToStart)
        endToStart?.start()
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AnimatedIconImageView,
            defStyleAttr,
            0
        )
        try {

            // A missing attribute gives -1, which becomes null; play then shows no image, start is
            // skipped and isInTheEnd stays as it is.
            setStartToEnd(
                typedArray.getResourceId(R.styleable.AnimatedIconImageView_src_animated_start_to_end, -1)
                    .takeIf { it != -1 }
                    ?.let { AnimatedVectorDrawableCompat.create(context, it) }
            )

            setEndToStart(
                typedArray.getResourceId(R.styleable.AnimatedIconImageView_src_animated_end_to_start, -1)
                    .takeIf { it != -1 }
                    ?.let { AnimatedVectorDrawableCompat.create(context, it) }
            )
        } finally {
            typedArray.recycle()
        }
    }

    override fun performClick(): Boolean {
        // super runs the click listener before play, so that listener sees isInTheEnd as it was
        // before this click.
        val result = super.performClick()
        play()
        return result
    }

    override fun callOnClick(): Boolean {
        val result = super.callOnClick()
        play()
        return result
    }

    init {
        applyAttributes(attrs, defStyleAttr)
        // No animation has run yet, so isInTheEnd is false here and the start-to-end drawable is
        // shown first.
        if (isInTheEnd) {
            setImageDrawable(endToStart)
        } else {
            setImageDrawable(startToEnd)
        }
    }
}
