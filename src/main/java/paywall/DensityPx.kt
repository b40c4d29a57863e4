package paywall

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * [dpValue] dp in pixels: Dp.toPx() as DashedBorderDrawer calls it, with the Dp's float value as
 * the argument (its compiled form, Dp being an inline class over Float).
 */
internal fun Density.toPx(dpValue: Float): Float = dpValue.dp.toPx()
