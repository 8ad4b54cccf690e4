/*
 * Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting, not served by any registry here): which
 * slice of a pie is highlighted, by its index in the data set.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int index;

    public Highlight(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean equalTo(Highlight other) {
        return other != null && other.index == index;
    }
}
