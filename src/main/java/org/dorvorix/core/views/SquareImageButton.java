/*
 * Image button that measures normally, then forces a square size taken from either an explicit
 * size or the measured width or height, depending on the fit mode.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class SquareImageButton extends AppCompatImageButton {
    /**
     * Zero, the default, means no explicit size; any other value overrides both dimensions in
     * every fit mode.
     */
    private int size;
    private FitMode fitMode = FitMode.WIDTH;

    public SquareImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageButton(Context context) {
        this(context, null);
    }

    public SquareImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.imageButtonStyle);
    }

    public FitMode getFitMode() {
        return fitMode;
    }

    /**
     * Sets if the image should fit on the width or height of the layout.
     * @param mode
     */
    public void setFitMode(FitMode mode) {
        this.fitMode = mode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a measure of 120 by 80 gives 120 by 120 in WIDTH mode and 80 by 80 in HEIGHT
        // mode; with size 64, both modes give 64 by 64.
        if (fitMode == FitMode.WIDTH) {
            if (size == 0) {
                int width = getMeasuredWidth();
                setMeasuredDimension(width, width);
            } else {
                setMeasuredDimension(size, size);
            }
        } else {
            if (size == 0) {
                int height = getMeasuredHeight();
                setMeasuredDimension(height, height);
            } else {
                setMeasuredDimension(size, size);
            }
        }
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Dims the button to a quarter opacity when disabled and restores full opacity when
        // enabled.
        setAlpha(enabled ? 1f : 0.25f);
    }

    enum FitMode {
        HEIGHT,
        WIDTH
    }
}
