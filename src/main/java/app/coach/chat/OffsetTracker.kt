/*
 * Decides where a released offset settles and launches that animation on the given scope, so track
 * returns without waiting for it to finish.
 */
package app.coach.chat

import kotlinx.coroutines.launch

class OffsetTracker(animatable: androidx.compose.animation.core.Animatable<kotlin.Float, androidx.compose.animation.core.AnimationVector1D>, threshold: kotlin.Double, loading: androidx.compose.runtime.MutableState<kotlin.Boolean>, offsetProvider: androidx.compose.runtime.FloatState, visible: androidx.compose.runtime.MutableState<kotlin.Boolean>) {
    val animatable: androidx.compose.animation.core.Animatable<kotlin.Float, androidx.compose.animation.core.AnimationVector1D> = animatable
    val threshold: kotlin.Double = threshold
    val loading: androidx.compose.runtime.MutableState<kotlin.Boolean> = loading
    val offsetProvider: androidx.compose.runtime.FloatState = offsetProvider
    val visible: androidx.compose.runtime.MutableState<kotlin.Boolean> = visible
    suspend fun track(collector: kotlinx.coroutines.CoroutineScope, velocity: kotlin.Float) {
        // The Float offset is compared with the Double threshold. With a threshold of -150, an
        // offset of -200 resets through OffsetResetter, while -100 springs back to zero through
        // OffsetRecenter, each built fresh over the same animatable.
        if (this.animatable.value < this.threshold) {
            collector.launch{
                OffsetResetter(animatable, loading, offsetProvider, visible).reset()
            }
        } else {
            collector.launch{
                OffsetRecenter(animatable).recenter()
            }
        }
    }
}
