// Part of the stand-in for MPAndroidChart (not served; see charts/BarChart.java): the span of one value of a stacked bar.
package com.github.mikephil.charting.highlight;

public final class Range {

    public final float from;
    public final float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
