package app.support

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * Animated values for compiled-form callers that pass the composer themselves: the value animates
 * to each new target and the returned State reads the current frame's value. The callers leave
 * out the finished listener (and, for floats, the visibility threshold); a null spec is the
 * library's default spring.
 */
object AnimatedValues {
    /** animateFloatAsState (WaterProgressKt's fill fraction). */
    @JvmStatic
    fun animateFloat(
        targetValue: Float,
        animationSpec: AnimationSpec<Float>?,
        label: String,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): State<Float> =
        (@Composable {
            animateFloatAsState(targetValue, animationSpec ?: spring(), label = label)
        } as (Composer, Int) -> State<Float>)(composer, 0)

    /** animateDpAsState; [targetValue] is the Dp's value (MealPlanItemLambda's drag elevation). */
    @JvmStatic
    fun animateDp(
        targetValue: Float,
        animationSpec: AnimationSpec<Dp>?,
        label: String,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): State<Dp> =
        (@Composable {
            animateDpAsState(
                Dp(targetValue),
                animationSpec ?: spring(visibilityThreshold = Dp.VisibilityThreshold),
                label = label,
            )
        } as (Composer, Int) -> State<Dp>)(composer, 0)
}
