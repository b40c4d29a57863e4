package utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * [size] sp that ignores the system font scale: the size is divided by the density's fontScale, so
 * the text keeps its designed size where a larger font setting would break the layout.
 */
@Composable
fun nonScaledSp(size: Int): TextUnit = (size / LocalDensity.current.fontScale).sp

/** [nonScaledSp] of this number. */
val Int.nonScaledSp: TextUnit
    @Composable get() = nonScaledSp(this)
