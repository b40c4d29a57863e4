/*
 * Describes one chart value keyed by uid: its y value plus an optional target, range status,
 * colour override and image value.
 */
package app.chart2

import androidx.compose.ui.graphics.Color
import app.widgets.RangeStatus

data class ChartEntryDetails(
    val uid: String,
    val yValue: Float,
    val yTargetValue: Float? = null,
    val yValueTrackInfo: RangeStatus? = null,
    val customColor: Color? = null,
    val yImageValue: YImageValue = YImageValue.EMPTY,
)
