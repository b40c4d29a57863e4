/*
 * Shakes an element and then reports a message, but only while visibleState is true. It clears the
 * flag when it finishes, so a later run stops at the guard.
 */
package app.meal.ui

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class BlinkMessageJob(
    private val shakeOffset: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
    private val onMessage: (String) -> Unit,
    private val context: Context,
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!visibleState.value) return

        // Shake three times, then settle back at the rest position.
        repeat(3) {
            // Each animateTo suspends until it ends, so one shake round takes about 200 ms and the
            // whole sequence about 700 ms.
            shakeOffset.element.animateTo(7f, tween(durationMillis = 100))
            shakeOffset.element.animateTo(-7f, tween(durationMillis = 100))
        }
        shakeOffset.element.animateTo(0f, tween(durationMillis = 100))
        // Runs only after the final settle has finished, so the message follows the shake.
        onMessage(context.getString(2132082779))
        visibleState.value = false
    }
}
