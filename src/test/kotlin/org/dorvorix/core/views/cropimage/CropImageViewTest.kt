/*
 * Checks the crop view's static geometry helpers on a 400 by 300 picture: the initial area, moving
 * within the picture, and resizing with a ratio and a minimum size.
 */
package org.dorvorix.core.views.cropimage

import android.app.Application
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CropImageViewTest {

    private val bounds = RectF(0f, 0f, 400f, 300f)

    private fun assertWithin(rect: RectF) {
        assertTrue("$rect within $bounds", rect.left >= bounds.left && rect.top >= bounds.top &&
                rect.right <= bounds.right && rect.bottom <= bounds.bottom)
    }

    @Test
    fun initialAreaIsCentredAndSquare() {
        val rect = CropImageView.initialCropRect(bounds, 1f, 1f)
        // For a 1:1 ratio the expected side of 240 is four fifths of the picture's shorter side,
        // 300.
        assertEquals(240f, rect.width(), 0.01f)
        assertEquals(240f, rect.height(), 0.01f)
        assertEquals(bounds.centerX(), rect.centerX(), 0.01f)
        assertEquals(bounds.centerY(), rect.centerY(), 0.01f)
    }

    @Test
    fun movingStopsAtThePictureEdges() {
        val rect = RectF(100f, 100f, 200f, 200f)
        val moved = CropImageView.moveWithin(rect, -500f, 1000f, bounds)
        // The move of -500, 1000 is clamped: left stops at 0 and bottom at 300, and the 100 by 100
        // size is kept.
        assertEquals(RectF(0f, 200f, 100f, 300f), moved)
        assertWithin(CropImageView.moveWithin(rect, 50f, -30f, bounds))
    }

    @Test
    fun resizingStaysWithinThePictureAndKeepsTheRatio() {
        // Dragged far past the bottom right corner from a fixed corner at (100, 50).
        val rect = CropImageView.resizeWithin(100f, 50f, 900f, 900f, bounds, 48f, 1f, 1f)
        assertWithin(rect)
        assertEquals(rect.width(), rect.height(), 0.01f)
        // From the fixed corner, the picture leaves 300 to the right and 250 below, so the
        // square's side is 250.
        assertEquals(250f, rect.width(), 0.01f)
        assertEquals(100f, rect.left, 0.01f)
        assertEquals(50f, rect.top, 0.01f)
    }

    @Test
    fun resizingKeepsTheMinimumSizeAndWorksTowardsTheTopLeft() {
        val small = CropImageView.resizeWithin(200f, 200f, 195f, 198f, bounds, 48f, 0f, 0f)
        // A drag of only 5 by 2 pixels grows to the 48 minimum towards the top left of the fixed
        // corner: 200 - 48 = 152.
        assertEquals(RectF(152f, 152f, 200f, 200f), small)
        val free = CropImageView.resizeWithin(200f, 200f, -10f, 120f, bounds, 48f, 0f, 0f)
        // With 0f ratios the shape is free, and the drag to x = -10 stops at the picture's left
        // edge.
        assertEquals(RectF(0f, 120f, 200f, 200f), free)
    }
}
