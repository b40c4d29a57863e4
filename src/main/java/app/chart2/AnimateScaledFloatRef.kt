package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Ref

/**
 * Snaps the Animatable to the referenced value multiplied by the given factor.
 */
internal suspend fun AnimateScaledFloatRef(
    animatable: Animatable<Float, AnimationVector1D>,
    fracRef: Ref.FloatRef,
    oneMinusFrac: Float,
) {
    // For example, an element of 0.4 with a factor of 0.5 snaps the value to 0.2.
    animatable.snapTo(fracRef.element * oneMinusFrac)
}
