/*
 * Moves the Animatable at index in itemOffsets by delta in a single snapTo, with no animation.
 */
package app.reorder

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable

class OffsetAnimationSuspend(private val controller: ReorderState, private val index: Int, private val delta: Float) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val animatable = controller.itemOffsets[index] as Animatable<*, *>
        // The target is the current value plus delta; for example, 12f with a delta of -5f snaps
        // to 7f.
        val target = ((controller.itemOffsets[index] as Animatable<*, *>).value as Number).toFloat() + delta
        (animatable as Animatable<Float, *>).snapTo(target)
    }
}
