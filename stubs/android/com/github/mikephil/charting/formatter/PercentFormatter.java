/*
 * Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting, not served by any registry here):
 * writes a slice's value as a percentage with one decimal.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {

    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}
