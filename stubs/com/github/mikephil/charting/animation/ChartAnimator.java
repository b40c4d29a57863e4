// Part of the stand-in for MPAndroidChart (not served; see charts/BarChart.java): animation phases. Charts appear at once, so both phases stay 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
