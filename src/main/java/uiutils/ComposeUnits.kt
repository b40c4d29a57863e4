package uiutils

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The screen width (dp) that the text sizes of the designs are given for. */
private const val DESIGN_WIDTH_DP = 360f

/**
 * [size] sp scaled to the screen's width against the 360 dp design width, within 85-115 %, so
 * that narrow phones keep their lines and tablets don't get small text.
 */
@Composable
fun adaptiveSp(size: Int): TextUnit {
    val scale = (LocalConfiguration.current.screenWidthDp / DESIGN_WIDTH_DP).coerceIn(0.85f, 1.15f)
    return (size * scale).sp
}

/** [px] pixels in dp at the current density. */
@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

/** [px] pixels (a measured Float, e.g. a bar's height) in dp at the current density. */
@Composable
fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

/** A click that runs [onClick] at most once every [intervalMillis], so a double tap acts once. */
fun Modifier.throttledClickable(intervalMillis: Long, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    clickable {
        val now = System.currentTimeMillis()
        if (now - lastClick[0] >= intervalMillis) {
            lastClick[0] = now
            onClick()
        }
    }
}

/** [throttledClickable] with half a second between clicks. */
fun Modifier.safeClickable(onClick: () -> Unit): Modifier = throttledClickable(500L, onClick)
