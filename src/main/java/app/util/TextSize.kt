package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A text size of [size] sp that ignores the user's font scale, as the charts' labels are sized
 * (the same as NotificationUtils.toScaledSize).
 */
@Composable
fun textSize(size: Int): TextUnit = (size / LocalDensity.current.fontScale).sp
