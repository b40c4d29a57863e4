/*
 * Animates a bottom sheet's drag offset to the anchor position of a target value, as a suspend
 * function that takes a drag scope, the anchors and the target. It starts from the offset
 * currently held in the sheet's draggable state. Each animated frame goes to an OffsetUpdater,
 * which shares a float reference with this code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import androidx.compose.animation.core.Animations
import animation.MotionSpec
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableAnchors
import runtime.FloatStateImpl
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

class AnimateFloatSuspendLambda(
    @JvmField val sheetState: SheetState,
    @JvmField val velocity: Float,
    @JvmField val spec: MotionSpec
) : suspend (DragScope, DraggableAnchors<SheetValue>, SheetValue) -> Unit {

    override suspend fun invoke(scope: DragScope, anchors: DraggableAnchors<SheetValue>, target: SheetValue) {
        val targetOffset = anchors.positionOf(target)
        // positionOf gives NaN when the target has no anchor, and then no animation runs.
        if (!targetOffset.isNaN()) {
            // The reference is shared with OffsetUpdater along with the drag scope, so both see
            // the same stored offset.
            val previous = Ref.FloatRef()
            // a missing offset starts the animation from zero
            previous.element = if ((sheetState.draggableState.offsetState as FloatStateImpl).floatValue().isNaN()) {
                0.0f
            } else {
                (sheetState.draggableState.offsetState as FloatStateImpl).floatValue()
            }
            val start = previous.element
            val updater = OffsetUpdater(scope, previous, 0)
            Animations.animate(start, targetOffset, velocity, spec, updater)
        }
    }
}
