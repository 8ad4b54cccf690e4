/*
 * Draws a drawable inside a padded rectangle over a soft drop shadow made from two blurred, tinted
 * copies of that same drawable. When the image is set or the view is resized, the image bounds are
 * updated and both shadow bitmaps are rebuilt. A bitmap is reused when its size still matches. The
 * blur runs through a RenderScript ScriptIntrinsicBlur held in the companion and shared by every
 * instance. A freeze mask can be added to or removed from the view overlay over the image area.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import org.dorvorix.core.R

class CardSideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = R.attr.cardSideViewStyle, defStyleRes: Int = R.style.CardSideView
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var placeholder: Drawable? = null
        private set
    var image: Drawable? = null
        set(image) {
            field = image
            setImageBounds()
            createShadows()
            postInvalidateOnAnimation()
        }
    private val imageBounds = Rect()
    private val shadowBounds = RectF()
    private val freezeMaskDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mask_group)
    /**
     * The color matrix scales RGB by 0.85 and alpha by 0.6, so the shadows come out darker and
     * fainter than the image.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
            setScale(SHADOW_SCALE_RGB, SHADOW_SCALE_RGB, SHADOW_SCALE_RGB, SHADOW_SCALE_ALPHA)
        })
    }
    private var bigBlurRadius = 24f
    private var smallBlurRadius = 8f
    private var padding = 24
    private var bigBlurShadow: Bitmap? = null
    private var smallBlurShadow: Bitmap? = null

    private var onTouchListener: View.OnTouchListener? = null

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.CardSideView,
            defStyleAttr, defStyleRes
        ).apply {
            try {
                setBigBlurRadius(
                    getFloat(R.styleable.CardSideView_bigBlurRadius, bigBlurRadius)
                        .coerceIn(0f, 25f)
                )
                // This replaces the padding set by setBigBlurRadius, so padding ends up equal to
                // the big radius: 24f gives 24.
                padding = bigBlurRadius.toInt()
                smallBlurRadius =
                    getFloat(R.styleable.CardSideView_smallBlurRadius, smallBlurRadius)
                        .coerceIn(0f, 25f)
                placeholder = getDrawable(R.styleable.CardSideView_placeholder)
                // At this point the view has no size, so createShadows returns early and the
                // shadows are first built in onSizeChanged.
                image = placeholder
            } finally {
                recycle()
            }
        }

        setWillNotDraw(false)
    }

    private fun setBigBlurRadius(value: Float) {
        bigBlurRadius = value
        padding = (value * PADDING_SCALE).toInt()
    }

    fun showFreezeOverlay() {
        freezeMaskDrawable?.bounds = imageBounds
        freezeMaskDrawable?.let { overlay.add(it) }
    }

    fun hideFreezeOverlay() {
        freezeMaskDrawable?.let { overlay.remove(it) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The arithmetic reduces to an inset of padding on every side: w=300, h=200, padding=24
        // gives 24,24,276,176.
        imageBounds.set(
            padding, padding,
            w - padding - padding + padding,
            h - padding - padding + padding
        )
        // The shadow bitmaps cover the whole view, so a blur can spread into the padding.
        shadowBounds.set(0f, 0f, w.toFloat(), h.toFloat())

        setImageBounds()
        createShadows()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Save and restore keep the 4px downward shift on the shadows only; the image itself is
        // drawn unshifted.
        val count = canvas.save()
        canvas.translate(shadowBounds.left, shadowBounds.top + TRANSLATE_SHADOW)
        shadowPaint.alpha = BIG_BLUR_ALPHA
        bigBlurShadow?.let { canvas.drawBitmap(it, 0f, 0f, shadowPaint) }
        shadowPaint.alpha = SMALL_BLUR_ALPHA
        smallBlurShadow?.let { canvas.drawBitmap(it, 0f, 0f, shadowPaint) }
        canvas.restoreToCount(count)
        image?.draw(canvas)

        // Restores full alpha after the shadow passes have changed it.
        shadowPaint.alpha = 255
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled) {
            // The listener is called only while the view is enabled, and its return value is
            // ignored, so the event always reaches the superclass as well.
            onTouchListener?.onTouch(this, event)
        }
        return super.onTouchEvent(event)
    }

    override fun setOnTouchListener(l: View.OnTouchListener?) {
        // The listener is kept here and not passed to View, so it runs only from onTouchEvent.
        onTouchListener = l
    }


    private fun setImageBounds() {
        image?.bounds = imageBounds
    }

    private fun createShadows() {
        // Shadows wait until there is an image and a nonzero size.
        if (image == null || shadowBounds.width() == 0f) return
        // A new bitmap is allocated only when the size changed; otherwise the old one is cleared
        // so old shadow pixels don't stay.
        if (bigBlurShadow == null || bigBlurShadow!!.width != shadowBounds.width().toInt() ||
            bigBlurShadow!!.height != shadowBounds.height().toInt()
        ) {
            bigBlurShadow =
                Bitmap.createBitmap(shadowBounds.width().toInt(), shadowBounds.height().toInt(), Bitmap.Config.ARGB_8888)
        } else {
            bigBlurShadow!!.eraseColor(Color.TRANSPARENT)
        }
        if (smallBlurShadow == null || smallBlurShadow!!.width != shadowBounds.width().toInt() ||
            smallBlurShadow!!.height != shadowBounds.height().toInt()
        ) {
            smallBlurShadow =
                Bitmap.createBitmap(shadowBounds.width().toInt(), shadowBounds.height().toInt(), Bitmap.Config.ARGB_8888)
        } else {
            smallBlurShadow!!.eraseColor(Color.TRANSPARENT)
        }
        // A single Canvas is pointed at each bitmap in turn.
        val canvas = Canvas()
        createShadow(bigBlurShadow!!, canvas, bigBlurRadius)
        createShadow(smallBlurShadow!!, canvas, smallBlurRadius)
    }


    private fun createShadow(bitmap: Bitmap, canvas: Canvas, blurRadius: Float) {
        canvas.setBitmap(bitmap)
        // With bounds from onSizeChanged, imageBounds.left equals padding, so the offset is zero
        // and the image lands where it is drawn on screen.
        canvas.translate(padding - imageBounds.left.toFloat(), padding - imageBounds.top.toFloat())
        image?.draw(canvas)
        val renderScript = getRenderScript(context)
        val blurScript = getBlur(context)

        // The bitmap is copied into an input allocation, blurred into an output allocation of the
        // same type, and copied back. Both allocations are destroyed after each shadow.
        val aIn = Allocation.createFromBitmap(renderScript, bitmap)
        val aOut = Allocation.createTyped(renderScript, aIn.type)
        // The radius is clamped again here because ScriptIntrinsicBlur accepts radii only up to
        // 25.
        blurScript.setRadius(blurRadius.coerceIn(0f, 25f))
        blurScript.setInput(aIn)
        blurScript.forEach(aOut)
        aOut.copyTo(bitmap)
        aIn.destroy()
        aOut.destroy()
    }

    companion object {

        /**
         * The RenderScript context is created lazily with the application context and shared by
         * all instances.
         */
        private var renderScript: RenderScript? = null
        fun getRenderScript(context: Context): RenderScript {
            if (renderScript == null) {
                renderScript = RenderScript.create(context.applicationContext)
            }
            return renderScript!!
        }

        private var blur: ScriptIntrinsicBlur? = null
        fun getBlur(context: Context): ScriptIntrinsicBlur {
            if (blur == null) {
                val renderScript = getRenderScript(context)
                // U8_4 matches the four 8-bit channels of the ARGB_8888 shadow bitmaps.
                blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            }
            return blur!!
        }

        private const val PADDING_SCALE = 2f

        private const val SHADOW_SCALE_RGB = .85f
        private const val SHADOW_SCALE_ALPHA = 0.6f

        /**
         * 204 and 51 are 80% and 20% of 255: a strong wide shadow under a faint tight one.
         */
        private const val BIG_BLUR_ALPHA = 204
        private const val SMALL_BLUR_ALPHA = 51
        private const val TRANSLATE_SHADOW = 4

    }
}
