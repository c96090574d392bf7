// Stand-in for MPAndroidChart's PieDataSet (library not served): the entries of a pie with their colours and spacing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    // the colours repeat when there are more entries than colours
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    // the stand-in's entries have no icons to draw
    public void setDrawIcons(boolean enabled) {
    }

    // in dp
    public void setSliceSpace(float spaceDp) {
        sliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    // in dp
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    // the stand-in's entries have no icons to place
    public void setIconsOffset(MPPointF offset) {
    }
}
