/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting, not served by any registry here): the
 * text a chart writes in its lower right corner (none when empty).
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class Description {

    private String text = "";
    private Typeface typeface;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
