package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ChartAnimationLauncher
 *
 * Handles running animations for:
 * - Main line y-value
 * - Extra line y-value
 *
 * ## Logic:
 * - If the main animatable has a valid (non-NaN) value, animate both smoothly in the given scope
 * - If its value is NaN (fresh chart), jump directly (no animation)
 */
internal suspend fun chartAnimationLauncher(
    yTarget: Pair<Float, Float>,
    yAnim: Animatable<Float, AnimationVector1D>,
    extraYAnim: Animatable<Float, AnimationVector1D>,
    animationScope: CoroutineScope
) {
    // The first component goes to the main line and the second to the extra line.
    val (mainY, extraY) = yTarget

    // Value already set: animate smoothly into place
    if (!yAnim.value.isNaN()) {

        // Each animation runs in its own coroutine so both lines move at once, and this function
        // returns without waiting for them.
        animationScope.launch { mainPointsAnimation(mainY,yAnim)}

        animationScope.launch { extraPointsAnimation(extraY,extraYAnim) }

    } else {
        // Initial render = set without animation
        yAnim.snapTo(mainY)
        // A NaN value marks an unset chart; snapping both avoids tweening from NaN.
        extraYAnim.snapTo(extraY)
    }
}
