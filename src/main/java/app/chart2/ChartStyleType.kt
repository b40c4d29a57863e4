package app.chart2

/** The side of a bar chart on which its y-axis values are drawn. */
enum class ChartStyleType {
    LEFT,
    RIGHT,
}
