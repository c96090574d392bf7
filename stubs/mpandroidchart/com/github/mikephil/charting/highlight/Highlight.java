// Stand-in for MPAndroidChart's Highlight (library not served): a selected entry, by index (a pie has one data set).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
