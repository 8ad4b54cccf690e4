/*
 * Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting, not served by any registry here), written
 * from the spending dashboard's calls: draws the slices it is given on a Canvas, each value's share of the total
 * as its sweep and the data set's colours in turn, with an optional hole (radius in percent of the pie's radius)
 * and centre text, entry labels and values (as percentages when asked) inside the slices, the description text
 * and, when enabled, the legend. A highlighted slice moves out by the data set's selection shift.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.PieHighlighter;

import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {

    private final Legend legend = new Legend();
    private Description description = new Description();
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private boolean drawEntryLabels = true;
    private float entryLabelTextSize = 13f;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = textPaint(Color.WHITE);
    private final Paint valuePaint = textPaint(Color.BLACK);
    private final Paint centerTextPaint = textPaint(Color.BLACK);
    private final Paint descriptionPaint = textPaint(Color.BLACK);
    private final Paint legendPaint = textPaint(Color.BLACK);
    private final RectF oval = new RectF();
    private final RectF legendBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    @Override
    protected void init() {
        super.init();
        mHighlighter = new PieHighlighter(this);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelPaint.setTypeface(typeface);
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight high) {
        if (mData == null || !mData.getDataSet().isHighlightEnabled()) {
            return null;
        }
        List<PieEntry> entries = mData.getDataSet().getEntries();
        return high.getIndex() >= 0 && high.getIndex() < entries.size() ? entries.get(high.getIndex()) : null;
    }

    /** The index of the slice at an angle (as getAngleForPoint gives it), or -1. */
    public int getIndexForAngle(float angle) {
        float total = mData == null ? 0f : mData.getYValueSum();
        if (total <= 0f) {
            return -1;
        }
        float relative = ((angle - getRotationAngle()) % 360f + 360f) % 360f;
        List<PieEntry> entries = mData.getDataSet().getEntries();
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += entries.get(i).getValue() / total * 360f;
            if (relative < end) {
                return i;
            }
        }
        return -1;
    }

    public float getRadius() {
        RectF content = getContentRect();
        float shift = mData == null ? 0f : dp(mData.getDataSet().getSelectionShift());
        return Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
    }

    /** The padding rectangle less the band the legend takes at the top or bottom. */
    @Override
    protected RectF getContentRect() {
        RectF content = super.getContentRect();
        float band = legendBlockHeight();
        if (band > 0f && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            content.top += band + dp(legend.getYOffset());
        } else if (band > 0f && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            content.bottom -= band + dp(legend.getYOffset());
        }
        return content;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        PieDataSet dataSet = mData.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = mData.getYValueSum();
        RectF content = getContentRect();
        float cx = content.centerX();
        float cy = content.centerY();
        float radius = getRadius();

        float angle = getRotationAngle();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total > 0f ? entries.get(i).getValue() / total * 360f : 0f;
            float r = radius + (isHighlighted(i) ? dp(dataSet.getSelectionShift()) : 0f);
            oval.set(cx - r, cy - r, cx + r, cy + r);
            slicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }

        // No translucent ring is drawn around the hole here; MPAndroidChart by default draws one
        // at 55 percent of the radius.
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, holePaint);
            // Centre text appears only when the hole is drawn, and as one unwrapped line;
            // MPAndroidChart draws it with or without a hole and wraps it to fit the hole.
            if (!TextUtils.isEmpty(centerText)) {
                centerTextPaint.setTextSize(dp(centerTextSize));
                canvas.drawText(centerText.toString(), cx,
                        cy - (centerTextPaint.ascent() + centerTextPaint.descent()) / 2f, centerTextPaint);
            }
        }

        drawLabelsAndValues(canvas, dataSet, total, cx, cy, radius, inner);

        // Only an empty text hides the description here; MPAndroidChart also skips it when the
        // Description is disabled. It also uses the Description's own size, colour and position,
        // where this code fixes 8dp, black and the bottom-right corner.
        if (!TextUtils.isEmpty(description.getText())) {
            descriptionPaint.setTypeface(description.getTypeface());
            descriptionPaint.setTextSize(dp(8f));
            descriptionPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5f),
                    getHeight() - getPaddingBottom() - dp(5f), descriptionPaint);
        }

        if (legend.isEnabled()) {
            drawLegend(canvas, entries, dataSet);
        }
    }

    private void drawLabelsAndValues(Canvas canvas, PieDataSet dataSet, float total, float cx, float cy,
                                     float radius, float inner) {
        List<PieEntry> entries = dataSet.getEntries();
        boolean drawValues = dataSet.isDrawValuesEnabled();
        if ((!drawEntryLabels && !drawValues) || total <= 0f) {
            return;
        }
        entryLabelPaint.setTextSize(dp(entryLabelTextSize));
        valuePaint.setTypeface(dataSet.getValueTypeface());
        valuePaint.setTextSize(dp(mData.getValueTextSize()));
        valuePaint.setColor(mData.getValueTextColor());
        float labelRadius = dataSet.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                ? radius + dp(12f) : (radius + inner) / 2f;

        float angle = getRotationAngle();
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getValue() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + labelRadius * (float) Math.cos(middle);
            float y = cy + labelRadius * (float) Math.sin(middle);
            boolean label = drawEntryLabels && !TextUtils.isEmpty(entry.getLabel());
            if (label) {
                canvas.drawText(entry.getLabel(), x, y, entryLabelPaint);
            }
            if (drawValues) {
                float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                String text = mData.getValueFormatter() != null
                        ? mData.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                // The label sits at the slice point with the value one line below it;
                // MPAndroidChart puts the value at the point and the label one line below.
                canvas.drawText(text, x, label ? y + valuePaint.getTextSize() : y, valuePaint);
            }
            angle += sweep;
        }
    }

    /** The height of the legend's rows (without its offset), 0 when it is not drawn above or below the pie. */
    private float legendBlockHeight() {
        if (!legend.isEnabled() || mData == null
                || legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            return 0f;
        }
        int rows = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL
                ? 1 : mData.getDataSet().getEntries().size();
        return rows * (dp(legend.getTextSize()) + dp(legend.getYEntrySpace()));
    }

    private void drawLegend(Canvas canvas, List<PieEntry> entries, PieDataSet dataSet) {
        boolean horizontal = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        // Each colour box here is as tall and as wide as the legend's text size, and its label
        // starts half a box after it. MPAndroidChart draws its forms at their own form size (8dp
        // by default) with a separate gap to the text.
        float box = dp(legend.getTextSize());
        float space = dp(legend.getXEntrySpace());
        float line = box + dp(legend.getYEntrySpace());
        legendPaint.setTypeface(legend.getTypeface());
        legendPaint.setTextSize(box);
        legendPaint.setTextAlign(Paint.Align.LEFT);

        int count = entries.size();
        float[] widths = new float[count];
        float blockWidth = 0f;
        for (int i = 0; i < count; i++) {
            String label = entries.get(i).getLabel();
            widths[i] = box * 1.5f + (label == null ? 0f : legendPaint.measureText(label));
            blockWidth = horizontal ? blockWidth + widths[i] + (i > 0 ? space : 0f) : Math.max(blockWidth, widths[i]);
        }
        float blockHeight = horizontal ? line : count * line;

        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - blockWidth) / 2f;
                break;
            case RIGHT:
                x = getWidth() - getPaddingRight() - blockWidth;
                break;
            default:
                x = getPaddingLeft();
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = getPaddingTop() + dp(legend.getYOffset());
                break;
            case CENTER:
                y = (getHeight() - blockHeight) / 2f;
                break;
            default:
                y = getHeight() - getPaddingBottom() - dp(legend.getYOffset()) - blockHeight;
        }

        boolean reversed = legend.getDirection() == Legend.LegendDirection.RIGHT_TO_LEFT;
        for (int n = 0; n < count; n++) {
            int i = reversed ? count - 1 - n : n;
            slicePaint.setColor(dataSet.getColor(i));
            legendBox.set(x, y, x + box, y + box);
            canvas.drawRect(legendBox, slicePaint);
            String label = entries.get(i).getLabel();
            if (label != null) {
                canvas.drawText(label, x + box * 1.5f, y + box - legendPaint.descent(), legendPaint);
            }
            if (horizontal) {
                x += widths[i] + space;
            } else {
                y += line;
            }
        }
    }
}
