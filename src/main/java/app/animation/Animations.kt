package app.animation

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/**
 * The animation library's infinite-transition calls in their compiled form, for the callers that pass the
 * composer (AppComposablesKt's InfiniteColorSurface): the trailing Int of tween and infiniteRepeatable is the
 * defaults mask; a set bit takes the library default.
 */
object Animations {
    /** rememberInfiniteTransition(label). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberInfiniteTransition(label: String, composer: Composer, changed: Int): InfiniteTransition =
        (@Composable { androidx.compose.animation.core.rememberInfiniteTransition(label) } as (Composer, Int) -> InfiniteTransition)(composer, 0)

    /** InfiniteTransition.animateFloat(initialValue, targetValue, animationSpec, label). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun animateFloat(
        transition: InfiniteTransition,
        initialValue: Float,
        targetValue: Float,
        animationSpec: InfiniteRepeatableSpec<Float>,
        label: String,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): State<Float> =
        (@Composable {
            transition.animateFloat(initialValue, targetValue, animationSpec, label)
        } as (Composer, Int) -> State<Float>)(composer, 0)

    /** infiniteRepeatable(animation, repeatMode); bit 1 of [defaults] is RepeatMode.Restart. */
    @JvmStatic
    fun <T> infiniteRepeatable(animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode, defaults: Int): InfiniteRepeatableSpec<T> =
        androidx.compose.animation.core.infiniteRepeatable(animation, if (defaults and 2 != 0) RepeatMode.Restart else repeatMode)

    /** tween(durationMillis, delayMillis, easing); bits 0-2 of [defaults] take 300 ms, no delay, FastOutSlowInEasing. */
    @JvmStatic
    fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing, defaults: Int): TweenSpec<T> =
        androidx.compose.animation.core.tween(
            if (defaults and 1 != 0) 300 else durationMillis,
            if (defaults and 2 != 0) 0 else delayMillis,
            if (defaults and 4 != 0) FastOutSlowInEasing else easing,
        )
}
