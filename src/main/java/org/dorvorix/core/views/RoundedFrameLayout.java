/*
 * Single-child frame that draws itself and its child into an offscreen bitmap, applies a cached
 * corner mask to that bitmap with a clearing transfer mode, and copies the result onto the real
 * canvas. The mask depends only on the canvas size and the radius resource, so it is rebuilt only
 * when the size changes. Every addView overload checks the child count first, so a second child is
 * rejected.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.dorvorix.core.R;

public class RoundedFrameLayout extends FrameLayout {
    /**
     * Read in a field initializer, which runs after the superclass constructor, so resources are
     * already available.
     */
    private final float DEFAULT_FRAME_CORNER_RADIUS = getResources().getDimension(R.dimen.roundedFrameLayoutRadius);
    private Paint paint;
    private Paint maskPaint;
    private Bitmap maskBitmap;

    public RoundedFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // ViewGroups skip their own drawing by default; clearing that flag makes the framework
        // call the overridden draw instead of drawing only the children.
        setWillNotDraw(false);
    }

    @Override
    public void draw(final Canvas canvas) {
        // A fresh full-size ARGB bitmap is allocated on every draw, so memory use per frame scales
        // with width times height.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);

        super.draw(offscreenCanvas);

        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            // The mask is built at the size of the current draw and rebuilt when that size changes.
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);

        canvas.drawBitmap(offscreenBitmap, 0f, 0f, paint);
    }

    private Bitmap createMask(final int width, final int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The mask starts fully opaque; clearing the rounded rectangle then leaves alpha only in
        // the four corner regions outside the radius.
        canvas.drawRect(0.0f, 0.0f, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), DEFAULT_FRAME_CORNER_RADIUS, DEFAULT_FRAME_CORNER_RADIUS, paint);

        return mask;
    }

    @Override
    public void addView(final View child) {
        validateChildCount();
        super.addView(child);
    }

    @Override
    public void addView(final View child, final int index) {
        validateChildCount();
        super.addView(child, index);
    }

    @Override
    public void addView(final View child, final ViewGroup.LayoutParams params) {
        validateChildCount();
        super.addView(child, params);
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        validateChildCount();
        super.addView(child, index, params);
    }

    private void validateChildCount() throws IllegalStateException {
        // Checked before the call to super, so the existing child stays and nothing is added when
        // this throws.
        if (getChildCount() > 0) {
            throw new IllegalStateException("RoundedFrameLayout can host only one direct child");
        }
    }
}
