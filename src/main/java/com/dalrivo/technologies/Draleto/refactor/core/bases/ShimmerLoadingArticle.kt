@file:JvmName("ShimmerLoadingArticleKt")

package com.dalrivo.technologies.Draleto.refactor.core.bases

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Colour of the placeholder under the moving highlight. */
private val ShimmerBaseColor = Color(0xFFE4E4E4)

/** Default colour of the highlight that sweeps across the placeholder. */
private val ShimmerHighlightColor = Color(0xFFF6F6F6)

/**
 * Covers the element, clipped to [shape], with a loading placeholder: a light band that sweeps
 * from left to right over and over while the content loads. [highlightColor] replaces the
 * default colour of the band.
 */
@Composable
@JvmName("shimmerForegroundEffect")
fun Modifier.shimmerForegroundEffect(
    shape: Shape = RectangleShape,
    highlightColor: Color? = null,
): Modifier {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "shimmerProgress",
    )
    val highlight = highlightColor ?: ShimmerHighlightColor
    return shimmerBand(shape, listOf(ShimmerBaseColor, highlight, ShimmerBaseColor), progress)
}

/**
 * The same loading placeholder in the screen's own [colors] (placeholder, highlight, placeholder
 * as the skeleton screens give them), clipped to [shape].
 */
@Composable
fun Modifier.shimmerEffect(shape: Shape, colors: List<Color>): Modifier {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "shimmerProgress",
    )
    return shimmerBand(shape, colors, progress)
}

/** Draws the band of [colors] at [progress] (0 to 1) of its sweep over the clipped content. */
private fun Modifier.shimmerBand(shape: Shape, colors: List<Color>, progress: Float): Modifier =
    clip(shape).drawWithContent {
        drawContent()
        val bandWidth = size.width / 2f
        // The band starts fully left of the element and ends fully right of it.
        val center = -bandWidth + progress * (size.width + 2f * bandWidth)
        drawRect(
            brush = Brush.linearGradient(
                colors = colors,
                start = Offset(center - bandWidth, 0f),
                end = Offset(center + bandWidth, size.height),
            ),
        )
    }
