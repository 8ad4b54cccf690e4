/*
 * Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting, not served by any registry here), written
 * from the spending dashboard's calls: one value of a chart with an object the caller attaches to it.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float y;
    private Object data;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
