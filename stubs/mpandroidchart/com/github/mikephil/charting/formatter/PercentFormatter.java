// Stand-in for MPAndroidChart's PercentFormatter (library not served): slice values with one decimal and a percent sign.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart pieChart;

    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }

    // the sign only fits when the chart turns its values into percentages
    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        return pieChart.isUsePercentValuesEnabled() ? getFormattedValue(value) : format.format(value);
    }
}
