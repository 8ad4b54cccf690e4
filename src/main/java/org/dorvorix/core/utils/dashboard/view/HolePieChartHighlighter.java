/*
 * Restricts pie highlighting to taps that land on the ring itself.
 */
package org.dorvorix.core.utils.dashboard.view;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.PieHighlighter;

public class HolePieChartHighlighter extends PieHighlighter {

    public HolePieChartHighlighter(PieChart chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        float dist = mChart.distanceToCenter(x, y);

        float radius = mChart.getRadius();

        // Hole radius is a percent of the radius: with radius 200 and hole 75, taps closer than
        // 150 or farther than 200 return no highlight.
        if (dist < radius * mChart.getHoleRadius() / 100f || dist > radius) {
            return null;
        } else {
            return super.getHighlight(x, y);
        }
    }
}
