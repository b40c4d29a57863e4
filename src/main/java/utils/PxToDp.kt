package utils

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** [px] pixels in whole dp at the screen's density, e.g. 300 px at density 2.0 gives 150. */
fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()

/** These pixels as dp at the screen's density. */
fun Int.pxToDp(): Dp = (this / Resources.getSystem().displayMetrics.density).dp
