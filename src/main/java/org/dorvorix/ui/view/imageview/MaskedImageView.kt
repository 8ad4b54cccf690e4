/*
 * Draws the image view's normal content, then clips it to the alpha of a vector mask stretched to
 * the view size. draw() opens an offscreen layer, lets the superclass draw into it, and paints the
 * mask bitmap with DST_IN so that only pixels under opaque areas of the mask stay. Restoring the
 * layer then composites the result onto the canvas.
 */
package org.dorvorix.ui.view.imageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import org.dorvorix.ui.R

class MaskedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * The mask is rasterised once per instance at the drawable's intrinsic size, and draw()
     * stretches it to the view bounds.
     */
    private val maskBitmap = getBitmapFromVectorDrawable(R.drawable.ic_mask_dip)

    companion object {

        val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        // This paint is shared by every instance. draw() sets the xfermode only for the mask pass
        // and clears it afterwards.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    }

    override fun draw(canvas: Canvas?) {
        val saveCount = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.draw(canvas)
        paint.xfermode = xfermode
        canvas?.drawBitmap(
            maskBitmap, Rect(0, 0, maskBitmap.width, maskBitmap.height),
            Rect(0, 0, width, height), paint
        )
        canvas?.restoreToCount(saveCount ?: 0)
        paint.xfermode = null
    }

    private fun getBitmapFromVectorDrawable(drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }
}
