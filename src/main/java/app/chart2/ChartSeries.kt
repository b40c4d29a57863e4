package app.chart2

import androidx.compose.ui.geometry.Offset

/**
 * One line of a two-line progress chart: its points, one per entry of the chart, in the entries'
 * order (ModeDispatchAction reads the point at the selected entry's index). Guess: the points are
 * the entries' positions on the canvas, as [ChartLayout.points] are.
 */
class ChartSeries(val points: List<Offset>)
