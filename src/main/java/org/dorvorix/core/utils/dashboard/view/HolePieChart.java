/*
 * PieChart subclass that installs its own highlighter and touch listener, so taps in the hole or
 * outside the ring select nothing.
 */
package org.dorvorix.core.utils.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

public class HolePieChart extends PieChart {

    public HolePieChart(Context context) {
        super(context);
    }

    public HolePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HolePieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Replaced after super.init so these override the defaults it creates.
        mHighlighter = new HolePieChartHighlighter(this);
        mChartTouchListener = new HolePieChartTouchListener(this);
    }
}
