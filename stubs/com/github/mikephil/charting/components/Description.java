// Part of the stand-in for MPAndroidChart (not served; see charts/BarChart.java): the chart's description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
