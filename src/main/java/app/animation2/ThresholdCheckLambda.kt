/*
 * Per-frame check on an animated angle. While isActive holds, the color state switches to the
 * primary text color once the angle exceeds 1. onAngleReached fires on every call where the angle
 * is above 180.
 */
package app.animation2

import app.permission.ScreenColors as d_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal fun thresholdCheckLambda(
    angle: Animatable<Float, AnimationVector1D>,
    colors: d_2,
    onAngleReached: () -> Unit,
    isActive: MutableState<Boolean>,
    color: MutableState<Color>
) {
    if (isActive.value) {
        val progress = angle.value
        val targetColor = if (progress <= 1f) color.value else colors.primaryText
        color.value = targetColor
    }
    if (angle.value > 180f) {
        onAngleReached()
    }
}
