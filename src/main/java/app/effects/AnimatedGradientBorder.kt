package app.effects

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/**
 * The gradient border that app.progress.actions.ShareLambda (mode 2) draws around the shared day
 * card, in compiled form (modifier, shape, border width in dp, brush, duration, two flags, a delay,
 * the content, then the composer and its change word). Guess: the border pulses between full and
 * faint for [durationMillis] after [delayMillis] when [animate] is set; the second flag is not read.
 */
object AnimatedGradientBorder {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        modifier: Modifier?, shape: Shape, borderWidth: Int, brush: Brush, durationMillis: Int, animate: Boolean,
        flag: Boolean, delayMillis: Long, content: (Composer, Int) -> Any?, composer: Composer, changed: Int
    ) = (@Composable {
        GradientBorderBox(modifier ?: Modifier, shape, borderWidth, brush, durationMillis, animate, delayMillis, content)
    } as (Composer, Int) -> Unit)(composer, 0)

    /** Guess: the content clipped to [shape] with the pulsing [brush] border drawn over it. */
    @Composable
    private fun GradientBorderBox(
        modifier: Modifier, shape: Shape, borderWidth: Int, brush: Brush, durationMillis: Int, animate: Boolean,
        delayMillis: Long, content: (Composer, Int) -> Any?
    ) {
        val transition = rememberInfiniteTransition(label = "gradientBorder")
        val pulse = transition.animateFloat(
            initialValue = 1f,
            targetValue = if (animate) 0.3f else 1f,
            animationSpec = infiniteRepeatable(tween(durationMillis, delayMillis.toInt()), RepeatMode.Reverse),
            label = "gradientBorderAlpha"
        )
        Box(modifier.clip(shape)) {
            content(currentComposer, 0)
            Box(Modifier.matchParentSize().graphicsLayer { alpha = pulse.value }.border(borderWidth.dp, brush, shape))
        }
    }
}
