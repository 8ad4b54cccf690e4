/*
 * Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting, not served by any registry here): one
 * slice of a pie, its value and the label drawn on it.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
