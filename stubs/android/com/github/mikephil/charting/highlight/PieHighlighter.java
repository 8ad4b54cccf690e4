/*
 * Stand-in for MPAndroidChart's PieHighlighter (com.github.mikephil.charting, not served by any registry here):
 * finds the slice under a touch point by its angle around the pie's centre.
 */
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.PieChart;

public class PieHighlighter {

    protected PieChart mChart;

    public PieHighlighter(PieChart chart) {
        mChart = chart;
    }

    public Highlight getHighlight(float x, float y) {
        int index = mChart.getIndexForAngle(mChart.getAngleForPoint(x, y));
        return index < 0 ? null : new Highlight(index);
    }
}
