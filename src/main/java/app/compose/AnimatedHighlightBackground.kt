package app.compose

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

/**
 * The highlight behind a meal card that the plan asks to focus (MealItemViewHolder2): the card's
 * area filled with [backgroundColor], pulsing while the view around it fades out. Guess: a pulse of
 * the colour's opacity, as the name says the background is animated.
 */
@Composable
fun AnimatedHighlightBackground(backgroundColor: Color) {
    val transition = rememberInfiniteTransition(label = "highlight")
    val alpha by transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 650), RepeatMode.Reverse),
        label = "highlightAlpha"
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha)
            .background(backgroundColor)
    )
}
