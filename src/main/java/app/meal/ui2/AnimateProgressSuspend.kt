/*
 * Animates the captured Animatable to progress over a 450 ms FastOutSlowInEasing tween; invoke
 * suspends until it ends and needs an Animatable of Float values.
 */
package app.meal.ui2
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

public class AnimateProgressSuspend(@JvmField public val progress: Float, @JvmField public val progressAnimatable: Animatable<*, *>) {
    public suspend fun invoke() {
        (progressAnimatable as Animatable<Float, AnimationVector1D>).animateTo(progress, tween(450, easing = FastOutSlowInEasing))
    }
}
