// Stand-in for MPAndroidChart's MPPointF (library not served): a point or offset in dp; only handed to PieDataSet.setIconsOffset, which the stand-in ignores.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public MPPointF(float x, float y) {
    }
}
