/*
 * Stand-in for MPAndroidChart's PieRadarChartBase (com.github.mikephil.charting, not served by any registry here),
 * written from the spending dashboard's calls: the view under a round chart. It holds the data, passes touches to
 * its touch listener, keeps the highlighted values and tells the selection listener, and turns by a rotation
 * angle (degrees clockwise from three o'clock, where the first value starts).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.PieHighlighter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.PieRadarChartTouchListener;

public abstract class PieRadarChartBase<T> extends View {

    protected T mData;
    protected PieHighlighter mHighlighter;
    protected PieRadarChartTouchListener mChartTouchListener;
    protected Highlight[] mIndicesToHighlight;

    private OnChartValueSelectedListener selectionListener;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float rotationAngle = 270f;
    private final RectF contentRect = new RectF();

    public PieRadarChartBase(Context context) {
        super(context);
        init();
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from the constructors, before the subclasses' field initializers.
     */
    protected void init() {
        mChartTouchListener = new PieRadarChartTouchListener(this);
    }

    /** The entry a highlight points at, or null. */
    protected abstract Entry getEntryForHighlight(Highlight high);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mChartTouchListener != null && mChartTouchListener.onTouch(this, event);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Highlights the value high points at (none for null or a value that is not there) and, if asked, tells the
     * selection listener.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry entry = high == null ? null : getEntryForHighlight(high);
        mIndicesToHighlight = entry == null ? null : new Highlight[]{high};
        if (callListener && selectionListener != null) {
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, high);
            }
        }
        invalidate();
    }

    /** Sets the highlighted values without telling the listener; null clears them. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    protected boolean isHighlighted(int index) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight high : mIndicesToHighlight) {
            if (high != null && high.getIndex() == index) {
                return true;
            }
        }
        return false;
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        return mHighlighter == null ? null : mHighlighter.getHighlight(x, y);
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = (angle % 360f + 360f) % 360f;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** The area the chart is drawn in: the view less its padding. */
    protected RectF getContentRect() {
        contentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        return contentRect;
    }

    public float distanceToCenter(float x, float y) {
        RectF content = getContentRect();
        return (float) Math.hypot(x - content.centerX(), y - content.centerY());
    }

    /** The angle of a point around the centre, in degrees clockwise from three o'clock, 0 to 360. */
    public float getAngleForPoint(float x, float y) {
        RectF content = getContentRect();
        double angle = Math.toDegrees(Math.atan2(y - content.centerY(), x - content.centerX()));
        return (float) ((angle + 360d) % 360d);
    }
}
