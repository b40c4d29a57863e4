package app.meal.ui2

public class AnimateProgressSuspend(@JvmField public val progress: Float, @JvmField public val progressAnimatable: i0.d_2) {
    public suspend fun invoke() {
        // Uses a 450 ms tween with the shared easing curve.
        progressAnimatable.d(progress, i0.e_2.k(450, easing = app.support.A_2.a))
    }
}
