package app.reorder

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ItemSnapAnimation(private val controller: ReorderState, private val index: Int, private val targetValue: Float) : suspend (jm.F_2) -> Unit {

    /**
     * Animates to an absolute target with the shared settle spring; 12 selects defaults for the
     * two null arguments.
     */
    override suspend fun invoke(scope: jm.F_2) {
        val animatable = controller.itemOffsets[index] as i0.d_2
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            i0.d_2.d(animatable, targetValue, ReorderableList.settleAnimationSpec, null, null, continuation, 12)
        }
    }
}
