package org.dorvorix.core.utils.dashboard.view;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.PieRadarChartTouchListener;

public class HolePieChartTouchListener extends PieRadarChartTouchListener {

    public HolePieChartTouchListener(PieRadarChartBase<?> chart) {
        super(chart);
    }

    /**
     * Performs highlighting (if enabled) for the given Entry and saves it as the
     * last-highlighted object
     */
    @Override
    protected void performHighlight(Highlight h, MotionEvent e) {
        mChart.highlightValue(h, true);
        // A repeated tap on the same slice keeps it highlighted. A null h, from a tap off the
        // ring, clears the highlight and notifies the listener.
        mLastHighlighted = h;
    }
}
