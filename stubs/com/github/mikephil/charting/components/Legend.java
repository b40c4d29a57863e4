// Part of the stand-in for MPAndroidChart (not served; see charts/BarChart.java): the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
