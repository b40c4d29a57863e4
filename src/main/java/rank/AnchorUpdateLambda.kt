/*
 * Rebuilds the sheet's anchors, expanded at 0 and partially expanded at the peek height, then
 * snaps to the partially expanded one.
 */
package rank

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.snapTo

class AnchorUpdateLambda(
    private val sheetState: AnchoredDraggableState<SheetPosition>,
    private val desiredPeekHeight: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A peek height of zero or less leaves the anchors as they are.
        if (desiredPeekHeight.intValue > 0f) {
            val newAnchors = DraggableAnchors {
                SheetPosition.Expanded at 0f // Fully expanded at the top (0 offset)
                SheetPosition.PartiallyExpanded at desiredPeekHeight.intValue.toFloat() // Peek at desiredPeekHeight
            }

            // Keep the previous value when the offset is unknown or matches no new anchor
            val currentOffset = sheetState.offset
            val previousAnchorsMode = sheetState.targetValue
            // A NaN offset means the sheet has no position yet, so the previous target is kept.
            val newCurrentMode = if (currentOffset.isNaN()) {
                previousAnchorsMode
            } else {
                // E.g. peek 600: offset 250 is nearer 0, giving Expanded; offset 350 gives
                // PartiallyExpanded.
                newAnchors.closestAnchor(currentOffset)
                    ?: previousAnchorsMode
            }

            sheetState.updateAnchors(newAnchors, newCurrentMode)
            // Runs after updateAnchors, so it lands on the new peek offset.
            sheetState.snapTo(SheetPosition.PartiallyExpanded)
        }
    }
}
