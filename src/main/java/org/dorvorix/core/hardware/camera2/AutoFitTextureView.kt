package org.dorvorix.core.hardware.camera2

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * TextureView that, once given an aspect ratio, measures itself to the largest size of that ratio
 * that fits in the space its parent offers, so the camera preview is not stretched.
 */
class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    private var ratioWidth = 0
    private var ratioHeight = 0

    /**
     * Only the ratio of the two values counts; 0 for either drops the ratio.
     */
    fun setAspectRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        when {
            ratioWidth == 0 || ratioHeight == 0 -> setMeasuredDimension(width, height)
            // Full width is narrower than the ratio asks at full height: the height shrinks.
            width.toLong() * ratioHeight < height.toLong() * ratioWidth ->
                setMeasuredDimension(width, (width.toLong() * ratioHeight / ratioWidth).toInt())
            else -> setMeasuredDimension((height.toLong() * ratioWidth / ratioHeight).toInt(), height)
        }
    }
}
