/*
 * Suspends while the Animatable stored at index in itemOffsets is passed to i0.d_2.d together with
 * targetValue and the shared settleAnimationSpec spring.
 */
package app.reorder

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable

class ItemSnapAnimation(private val controller: ReorderState, private val index: Int, private val targetValue: Float) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val animatable = controller.itemOffsets[index] as Animatable<*, *>
        // The raw continuation goes to that call, so the coroutine either resumes later through it
        // or returns at once with its result.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            i0.d_2.d(animatable, targetValue, ReorderableList.settleAnimationSpec, null, null, continuation, 12)
        }
    }
}
