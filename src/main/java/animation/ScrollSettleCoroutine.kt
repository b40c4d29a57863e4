/*
 * Follows one drag gesture from the first down until every pointer is released. Each recorded
 * change's uptime and position go into the velocity tracker. Each nonzero movement launches an
 * OffsetAnimation job on the outer scope and consumes the change. After release, a velocity is
 * computed from the tracker. If either value read from it exceeds 200 in magnitude, two concurrent
 * jobs start: AlphaAnimation and a scale tween toward a clamped target. The three animatables and
 * both bounds states are shared by all the launched jobs.
 */
package animation

import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import animation.OffsetAnimation as DragItem
import animation.AlphaAnimation as DailyRecordsSyncSource
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.foundation.gestures.awaitFirstDown

/**
 * Animations run on coroutineScope because animateTo cannot be called directly inside the
 * restricted pointer scope.
 */
class ScrollSettleCoroutine(
    private val coroutineScope: CoroutineScope,
    private val alphaAnimatable: Animatable<Float, AnimationVector1D>,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val startBounds: MutableState<AnchorBounds?>,
    private val endBounds: MutableState<AnchorBounds?>
) {

    /**
     * Tracks one drag gesture from the first pressed pointer until every pointer is released, then
     * may launch a fling-style settle.
     */
    // An extension on the pointer scope: its awaiting calls are restricted to that receiver.
    suspend operator fun AwaitPointerEventScope.invoke() {
        val change=awaitFirstDown() as PointerInputChange
        val velocityTracker= I1.f_2()
        // Seeds the tracker with the down position, so the computed velocity covers the whole
        // drag.
        velocityTracker.a.a(change.uptimeMillis,change.position)

        var event= awaitPointerEvent(PointerEventPass.Main) as PointerEvent
        // Follow the drag until no pointer is pressed anymore
        while (true) {
            for (change in event.changes) {
                velocityTracker.a.a(change.uptimeMillis,change.position)
                val scrollDelta= change.positionChange()
                // A pointer that did not move since the last event launches nothing.
                if (scrollDelta != Offset.Zero){
                    // Each movement starts its own job without waiting for earlier ones, so offset
                    // animations can overlap during a fast drag.
                    coroutineScope.launch { DragItem(scrollDelta,startBounds,endBounds,alphaAnimatable,scaleAnimatable,offsetAnimatable)() }
                    // Consuming marks the change as handled for other pointer handlers later in
                    // the same pass.
                    change.consume()
                }
            }
            // The release event's changes are already recorded above, so the final position counts
            // toward velocity before the loop ends.
            if (!event.changes.any { it.pressed }) break
            event = awaitPointerEvent(PointerEventPass.Main)  as PointerEvent
        }

        // On release, settle the animations when the velocity is high enough on either axis
        val velocity = velocityTracker.a(com.google.common.reflect.v_2.F(Float.MAX_VALUE, Float.MAX_VALUE))
        // Only one value needs to pass. For example, 150 and -250 settle because |-250| > 200,
        // while 150 and 180 end the gesture with no settle.
        if (abs(l2.q_2.b(velocity)) > 200f || abs(l2.q_2.c(velocity)) > 200f) {
            coroutineScope.launch {
                launch {
                    DailyRecordsSyncSource(alphaAnimatable,velocity,offsetAnimatable,startBounds,endBounds)()
                }
                launch {
                    // The same velocity value, scaled by 0.35, is added to the current scale. For
                    // example, 1.0 with 400 gives 141.0 before clamping.
                    val targetScale = (scaleAnimatable.value + (l2.q_2.c(velocity) * 0.35f))
                    val finalOffsetX = offsetAnimatable.value
                    // The clamp uses both bounds states and the current offset at launch time, not
                    // the offset after AlphaAnimation runs.
                    val clampedScale=AddFoodToMealFragment.clampToBounds(startBounds,endBounds,targetScale, finalOffsetX )
                    scaleAnimatable.animateTo(clampedScale, tween(300))
                }
            }
        }
    }
}
