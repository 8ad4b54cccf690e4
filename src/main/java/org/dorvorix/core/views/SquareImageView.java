/*
 * Image view that lets the superclass measure, then makes itself square using the measured width
 * by default or the measured height in HEIGHT mode, so a 200 by 150 measure becomes 200 by 200 or
 * 150 by 150.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    private FitMode fitMode = FitMode.WIDTH;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FitMode getFitMode() {
        return fitMode;
    }

    /**
     * Sets if the image should fit on the width or height of the layout.
     * @param mode
     */
    public void setFitMode(FitMode mode) {
        // Takes effect at the next measure pass, since no layout is requested here.
        this.fitMode = mode;
    }

    public void setEnabledWithAlpha(boolean enabled) {
        setEnabled(enabled);
        // Plain setEnabled leaves alpha unchanged; this variant also fades the view to 0.2 when
        // disabled.
        setAlpha(enabled ? 1.0f : 0.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fitMode == FitMode.WIDTH) {
            int width = getMeasuredWidth();

            setMeasuredDimension(width, width);
        } else {
            int height = getMeasuredHeight();

            setMeasuredDimension(height, height);
        }
    }

    public enum FitMode {
        HEIGHT,
        WIDTH
    }
}
