package org.dorvorix.core.utils.dashboard.util.entity;

public enum PieChartSortKind {

    //use for chart. make client drawning easy
    CHART,

    //use for list for better reading
    LIST,

    /**
     * Ascending by real percentage instead of the displayed one.
     */
    BY_REAL_PERCENTAGE
}
