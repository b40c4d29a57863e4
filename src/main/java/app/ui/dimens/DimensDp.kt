@file:JvmName("DimensDp")

package app.ui.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** [value] dp in the boxed form Java holds a [Dp] in, for the Dp sizes of [Dimens]. */
fun boxedDp(value: Float): Dp? = value.dp
