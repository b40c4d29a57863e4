// Part of the stand-in for MPAndroidChart (not served; see charts/BarChart.java): a point, as a marker's offset.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
