package org.dorvorix.core.views.cropimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture, fitted and centred, with a crop area over it that the user moves by dragging
 * inside it and resizes by dragging one of its corners (the opposite corner stays). The area
 * always lies within the picture, is never smaller than a minimum size (or the picture, when that
 * is smaller), and keeps the aspect ratio when one is set.
 */
public class CropImageView extends AppCompatImageView {

    private static final float MIN_SIZE_DP = 48f;
    private static final float TOUCH_AREA_DP = 24f;
    private static final float BORDER_WIDTH_DP = 2f;
    private static final int OUTSIDE_COLOR = 0x99000000;

    private enum Mode { NONE, MOVE, RESIZE }

    private final RectF cropRect = new RectF();
    private final Paint outsidePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minSize;
    private final float touchArea;

    private float aspectX;
    private float aspectY;
    private Mode mode = Mode.NONE;
    private float lastX;
    private float lastY;
    /**
     * Corner that stays while resizing.
     */
    private float fixedX;
    private float fixedY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        minSize = MIN_SIZE_DP * density;
        touchArea = TOUCH_AREA_DP * density;
        setScaleType(ScaleType.FIT_CENTER);
        outsidePaint.setColor(OUTSIDE_COLOR);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH_DP * density);
    }

    /**
     * Makes the crop area keep width:height = x:y; 0 for either lets it take any shape.
     */
    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        resetCropRect();
    }

    /**
     * The crop area in pixels of the picture, or null when there is no picture.
     */
    public Rect getCropRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF mapped = new RectF(cropRect);
        inverse.mapRect(mapped);
        Rect result = new Rect();
        mapped.round(result);
        result.intersect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return result;
    }

    /**
     * The picture's place is known only after layout, so the area is set again then.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetCropRect();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetCropRect();
    }

    /**
     * Where the fitted picture lies in the view.
     */
    private RectF getImageBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF();
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
        return bounds;
    }

    /**
     * Centres the largest area of the aspect ratio that covers 80% of the picture's shorter
     * side.
     */
    private void resetCropRect() {
        // The super constructor may set a drawable before this view's fields exist.
        if (cropRect == null) {
            return;
        }
        RectF bounds = getImageBounds();
        cropRect.set(initialCropRect(bounds, aspectX, aspectY));
        invalidate();
    }

    static RectF initialCropRect(RectF bounds, float aspectX, float aspectY) {
        float width = bounds.width() * 0.8f;
        float height = bounds.height() * 0.8f;
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        float left = bounds.centerX() - width / 2;
        float top = bounds.centerY() - height / 2;
        return new RectF(left, top, left + width, top + height);
    }

    /**
     * The rectangle moved by (dx, dy) as far as it stays within bounds.
     */
    static RectF moveWithin(RectF rect, float dx, float dy, RectF bounds) {
        dx = Math.max(bounds.left - rect.left, Math.min(dx, bounds.right - rect.right));
        dy = Math.max(bounds.top - rect.top, Math.min(dy, bounds.bottom - rect.bottom));
        RectF moved = new RectF(rect);
        moved.offset(dx, dy);
        return moved;
    }

    /**
     * The rectangle spanned by the fixed corner and the dragged point (x, y), kept within bounds,
     * at least minSize wide and high where bounds leave room for it, and of the aspect ratio when
     * aspectX and aspectY are above 0.
     */
    static RectF resizeWithin(float fixedX, float fixedY, float x, float y, RectF bounds,
                              float minSize, float aspectX, float aspectY) {
        float directionX = x >= fixedX ? 1 : -1;
        float directionY = y >= fixedY ? 1 : -1;
        float roomX = directionX > 0 ? bounds.right - fixedX : fixedX - bounds.left;
        float roomY = directionY > 0 ? bounds.bottom - fixedY : fixedY - bounds.top;
        float width = Math.min(Math.max(Math.abs(x - fixedX), Math.min(minSize, roomX)), roomX);
        float height = Math.min(Math.max(Math.abs(y - fixedY), Math.min(minSize, roomY)), roomY);
        if (aspectX > 0 && aspectY > 0) {
            // The side that is short for the ratio decides the size; the other follows.
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        float endX = fixedX + directionX * width;
        float endY = fixedY + directionY * height;
        return new RectF(Math.min(fixedX, endX), Math.min(fixedY, endY),
                Math.max(fixedX, endX), Math.max(fixedY, endY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = startMode(x, y);
                lastX = x;
                lastY = y;
                return mode != Mode.NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode == Mode.MOVE) {
                    cropRect.set(moveWithin(cropRect, x - lastX, y - lastY, getImageBounds()));
                } else if (mode == Mode.RESIZE) {
                    cropRect.set(resizeWithin(fixedX, fixedY, x, y, getImageBounds(), minSize, aspectX, aspectY));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = Mode.NONE;
                return true;
            default:
                return mode != Mode.NONE;
        }
    }

    /**
     * A touch near a corner resizes from it, one inside the area moves it.
     */
    private Mode startMode(float x, float y) {
        boolean nearLeft = Math.abs(x - cropRect.left) <= touchArea;
        boolean nearRight = Math.abs(x - cropRect.right) <= touchArea;
        boolean nearTop = Math.abs(y - cropRect.top) <= touchArea;
        boolean nearBottom = Math.abs(y - cropRect.bottom) <= touchArea;
        if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
            fixedX = nearLeft ? cropRect.right : cropRect.left;
            fixedY = nearTop ? cropRect.bottom : cropRect.top;
            return Mode.RESIZE;
        }
        if (cropRect.contains(x, y)) {
            return Mode.MOVE;
        }
        return Mode.NONE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        // Darkens everything around the crop area.
        canvas.drawRect(0, 0, width, cropRect.top, outsidePaint);
        canvas.drawRect(0, cropRect.bottom, width, height, outsidePaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, outsidePaint);
        canvas.drawRect(cropRect.right, cropRect.top, width, cropRect.bottom, outsidePaint);
        canvas.drawRect(cropRect, borderPaint);
    }
}
