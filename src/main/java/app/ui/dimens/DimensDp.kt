@file:JvmName("DimensDp")

package app.ui.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** [value] dp in the boxed form Java holds a [Dp] in, for the Dp sizes of [Dimens]. */
fun boxedDp(value: Float): Dp? = value.dp

/** [value] sp in the boxed form Java holds a [TextUnit] in, for the text sizes of [Dimens]. */
fun boxedSp(value: Float): TextUnit? = value.sp
