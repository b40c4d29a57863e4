/*
 * Runs a swipe delete as a suspend block. It marks the swipe as deleting, slides the item to minus
 * deleteDistance, clears both revealed flags, then calls whatever callback onDeleted holds at that
 * moment.
 */
package app.plan2

import app.swipe.SwipeState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.Animatable

class DeleteSwipeJob(
    @JvmField val offsetAnimatable: Animatable<Float, *>,
    @JvmField val deleteDistance: Float,
    @JvmField val swipeState: MutableState<SwipeState>,
    @JvmField val startRevealed: MutableState<Boolean>,
    @JvmField val endRevealed: MutableState<Boolean>,
    @JvmField val onDeleted: MutableState<() -> Unit>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        swipeState.value = SwipeState.DELETING
        // Slide the item out over 250 ms before it is removed
        offsetAnimatable.animateTo(-deleteDistance, tween(durationMillis = 250))
        // This line runs only after animateTo returns. If the animation is cancelled, it throws,
        // so the flags stay set and onDeleted is not called.
        startRevealed.value = false
        endRevealed.value = false
        onDeleted.value.invoke()
    }
}
