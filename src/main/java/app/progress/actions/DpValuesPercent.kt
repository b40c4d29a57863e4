package app.progress.actions

import androidx.compose.foundation.shape.RoundedCornerShape
import layout.DpValues

/** RoundedCornerShape([percent] %) beside DpValues' Dp shapes: ShareItemContent's round icon discs (100). */
internal fun DpValues.roundedPercent(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
