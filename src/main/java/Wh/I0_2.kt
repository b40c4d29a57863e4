package Wh

/** `Wh.I0_2`, the side the full-screen bar chart draws its y-axis values on (ProgressChartComposables hands `I0_2.RIGHT` to the bar chart as its last style argument): the app's [app.chart2.ChartStyleType]. */
typealias I0_2 = app.chart2.ChartStyleType
