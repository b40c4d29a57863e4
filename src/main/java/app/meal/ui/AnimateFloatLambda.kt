/*
 * Animates the nullable-float animatable to the value returned by AnalyticsLogger2.h, cast to
 * Float. The spring has damping ratio 1, so it settles without overshoot, and stiffness 300.
 */
package app.meal.ui

import createfood.AnalyticsLogger2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

internal class AnimateFloatLambda(
    private val animatable: Animatable<Float?, *>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val targetValue = AnalyticsLogger2.h(0.0f, Unit) as Float
        val m = spring<Float?>(1.0f, 300.0f)
        animatable.animateTo(targetValue, m)
    }
}
