/*
 * Holds an Animatable and its target for a later suspending animation.
 */
package app.meal.ui2

import androidx.compose.animation.core.tween
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates [progressAnimatable] to [progress].
 */
public class DayCellContent(@JvmField public val progressAnimatable: Animatable<*, *>, @JvmField public val progress: Double) {
    /**
     * Narrows progress to Float, then animates over a 450 ms tween with the tween's default
     * easing.
     */
    public suspend fun invoke() {
        (progressAnimatable as Animatable<Float, AnimationVector1D>).animateTo(progress.toFloat(), tween(450))
    }
}
