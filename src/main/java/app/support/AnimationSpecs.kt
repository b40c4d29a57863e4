package app.support

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter

/**
 * Animation specs and converters the callers name under AnimationSpecs: tweens (SlideOutAnimation,
 * WaterProgressKt) and the Float vector converter (DispatchingCallback's rotation animation).
 */
object AnimationSpecs {
    /** The Float <-> AnimationVector1D converter (Float.VectorConverter). */
    @JvmField
    val floatConverter: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter

    /** A tween of [durationMillis] after [delayMillis] along [easing]. */
    @JvmStatic
    fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing): TweenSpec<T> =
        TweenSpec(durationMillis, delayMillis, easing)

    /**
     * The same tween from Java, with tween's default mask: its 1 bit leaves the duration at
     * its default (300 ms), its 2 bit the delay (0), its 4 bit the easing (FastOutSlowIn).
     */
    @JvmStatic
    fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing, defaults: Int): TweenSpec<T> =
        TweenSpec(
            if (defaults and 1 != 0) AnimationConstants.DefaultDurationMillis else durationMillis,
            if (defaults and 2 != 0) 0 else delayMillis,
            if (defaults and 4 != 0) FastOutSlowInEasing else easing,
        )
}
