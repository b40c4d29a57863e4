package modifiers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/** How many times the highlight pulses before it is reported as shown. */
private const val HIGHLIGHT_PULSES = 2

/**
 * Draws attention to an element (the recipe editor's section that a request scrolls to): while
 * [highlighted] is true the element's background pulses twice in the app's highlight colour, then
 * [onShown] is called, so the caller can clear the request and the highlight plays once per request.
 * Guess: two 300 ms in, 500 ms out pulses behind the content, in R.color.highlight_color.
 */
@Composable
fun Modifier.highlight(highlighted: Boolean, onShown: () -> Unit): Modifier {
    val color = colorResource(R.color.highlight_color)
    val alpha = remember { Animatable(0f) }
    val currentOnShown by rememberUpdatedState(onShown)
    LaunchedEffect(highlighted) {
        if (!highlighted) {
            alpha.snapTo(0f)
            return@LaunchedEffect
        }
        repeat(HIGHLIGHT_PULSES) {
            alpha.animateTo(1f, tween(durationMillis = 300))
            alpha.animateTo(0f, tween(durationMillis = 500))
        }
        currentOnShown()
    }
    return drawBehind {
        if (alpha.value > 0f) {
            drawRoundRect(color.copy(alpha = alpha.value), cornerRadius = CornerRadius(16.dp.toPx()))
        }
    }
}
