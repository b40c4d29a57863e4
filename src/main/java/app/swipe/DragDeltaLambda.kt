/*
 * Handles a drag event by saving the Animatable's current offset into offsetSetter and marking the
 * shared state DRAGGING. This is skipped while the state is DELETING, so a row being removed is
 * not pulled back into a drag. Both mode branches make the same check and the same writes; mode
 * only picks which branch runs.
 */
package app.swipe

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import app.swipe.SwipeState as ItemDragState
import app.swipe.SwipeState as ListBottomSheet

class DragDeltaLambda(
    private val offsetAnimatable: Animatable<Float, *>,
    private val dragStateOwner: MutableState<*>,
    private val offsetSetter: MutableFloatState,
    val mode: Int
) {
    suspend operator fun CoroutineScope.invoke(offset: Offset) {
        if (mode == 0) {
            if ((dragStateOwner.value as ListBottomSheet) != ListBottomSheet.DELETING) {
                offsetSetter.floatValue = offsetAnimatable.value
                (dragStateOwner as MutableState<ListBottomSheet>).value = ListBottomSheet.DRAGGING
            }
        } else if ((dragStateOwner.value as ItemDragState) != ItemDragState.DELETING) {
            offsetSetter.floatValue = offsetAnimatable.value
            (dragStateOwner as MutableState<ItemDragState>).value = ItemDragState.DRAGGING
        }
    }
}
