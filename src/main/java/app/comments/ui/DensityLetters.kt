package app.comments.ui

import androidx.compose.ui.unit.Density

// SlotContentLambda converts its extra bottom padding with Density's compiled c0: toDp(Float), read
// as the Dp's value, as a92651e4b mapped it for StringResources (Density's Float-in, Float-out
// members are Dp.toPx, compiled o0, and Float.toDp; the result here is added to dp heights).

/** [px] in dp, as a plain Float. */
internal fun Density.c0(px: Float): Float = px.toDp().value
