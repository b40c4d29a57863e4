/*
 * Finishes a dismissal by clearing loading and animating the offset to the negated provider value,
 * so 200 gives -200, and only then setting visible to true.
 */
package app.coach.chat

class OffsetResetter(animatable: androidx.compose.animation.core.Animatable<kotlin.Float, androidx.compose.animation.core.AnimationVector1D>, loading: androidx.compose.runtime.MutableState<kotlin.Boolean>, offsetProvider: androidx.compose.runtime.FloatState, visible: androidx.compose.runtime.MutableState<kotlin.Boolean>) {
    val animatable: androidx.compose.animation.core.Animatable<kotlin.Float, androidx.compose.animation.core.AnimationVector1D> = animatable
    val loading: androidx.compose.runtime.MutableState<kotlin.Boolean> = loading
    val offsetProvider: androidx.compose.runtime.FloatState = offsetProvider
    val visible: androidx.compose.runtime.MutableState<kotlin.Boolean> = visible
    suspend fun reset() {
        this.loading.value = false
        // animateTo suspends until the target is reached, so visible changes only after the
        // animation, and cancellation skips that step.
        this.animatable.animateTo(-(this.offsetProvider.floatValue))
        this.visible.value = true
    }
}
