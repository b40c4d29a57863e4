package app.plan

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Density conversions in the call form the plan's drawing and offscreen rendering code uses
// (density.toDp(px), drawScope.toPx(dp)): the Density member extensions with the value as argument.

/** [px] pixels in dp at this density. */
fun Density.toDp(px: Int): Dp = px.toDp()

/** [dp] density-independent pixels in pixels at this scope's density. */
fun DrawScope.toPx(dp: Float): Float = dp.dp.toPx()
