package app.charts

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import kotlin.random.Random

/**
 * Guess: the one-shot confetti shown over the progress screen while its state's showCelebration is
 * set (ProgressComposables): small pieces in the theme's colours fall once across the screen.
 */
@Composable
fun CelebrationAnimation(modifier: Modifier) {
    val colors = listOf(
        MaterialTheme.colorScheme.primary,
        MaterialTheme.colorScheme.secondary,
        MaterialTheme.colorScheme.tertiary,
        MaterialTheme.colorScheme.error,
    )
    // Each piece: horizontal start (fraction of width), start delay and drift (fractions), colour index.
    val pieces = remember {
        List(60) { FloatArray(4) { Random.nextFloat() } }
    }
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(durationMillis = 2800, easing = LinearEasing))
    }
    Canvas(modifier = modifier.fillMaxSize()) {
        val pieceSize = Size(6.dp.toPx(), 10.dp.toPx())
        for (piece in pieces) {
            val delay = piece[1] * 0.4f
            val t = ((progress.value - delay) / (1f - delay)).coerceIn(0f, 1f)
            if (t <= 0f || t >= 1f) continue
            val x = piece[0] * size.width + (piece[2] - 0.5f) * size.width * 0.3f * t
            val y = -pieceSize.height + t * (size.height + pieceSize.height)
            drawRect(
                color = colors[(piece[3] * colors.size).toInt().coerceAtMost(colors.size - 1)].copy(alpha = 1f - t * 0.5f),
                topLeft = Offset(x, y),
                size = pieceSize,
            )
        }
    }
}
