package app.meal.ui2
import androidx.compose.animation.core.FastOutSlowInEasing

public class AnimateProgressSuspend(@JvmField public val progress: Float, @JvmField public val progressAnimatable: i0.d_2) {
    public suspend fun invoke() {
        // Uses a 450 ms tween with the shared easing curve.
        progressAnimatable.d(progress, i0.e_2.k(450, easing = FastOutSlowInEasing))
    }
}
