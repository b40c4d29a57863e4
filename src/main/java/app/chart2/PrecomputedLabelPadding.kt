package app.chart2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How far a horizontal swipe must travel over the bar chart before it moves the visible range
 * (BarChart's drag handler); the content fades out over the same distance. 40 dp is about the
 * 120 px that the line chart's drag settle step ([DragSettleAction]) takes on a common screen.
 */
val PrecomputedLabelPadding: Dp = 40.dp
