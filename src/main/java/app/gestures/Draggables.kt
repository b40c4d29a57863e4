package app.gestures

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.coach.chat.OffsetTracker
import kotlinx.coroutines.CoroutineScope

/** Compose foundation's draggable in the call form the compiled composables use. */
object Draggables {

    /** rememberDraggableState(onDelta), with the caller's composer passed in. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun rememberState(onDelta: (Float) -> Unit, composer: Composer): DraggableState =
        (@Composable { rememberDraggableState(onDelta) } as (Composer, Int) -> DraggableState)(composer, 0)

    /**
     * Modifier.draggable(...) as its compiled default-arguments form is called: a set bit of [mask] means the
     * argument at that position (state = bit 0) is left to its default.
     */
    @JvmStatic
    fun draggable(
        modifier: Modifier,
        state: DraggableState,
        orientation: Orientation,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        startDragImmediately: Boolean,
        onDragStarted: (suspend CoroutineScope.(Offset) -> Unit)?,
        onDragStopped: (suspend CoroutineScope.(Float) -> Unit)?,
        reverseDirection: Boolean,
        mask: Int
    ): Modifier = modifier.draggable(
        state = state,
        orientation = orientation,
        enabled = if (mask and 4 != 0) true else enabled,
        interactionSource = if (mask and 8 != 0) null else interactionSource,
        startDragImmediately = if (mask and 16 != 0) false else startDragImmediately,
        onDragStarted = if (mask and 32 != 0 || onDragStarted == null) ({}) else onDragStarted,
        onDragStopped = if (mask and 64 != 0 || onDragStopped == null) ({}) else onDragStopped,
        reverseDirection = if (mask and 128 != 0) false else reverseDirection
    )

    /** [draggable] with a chat item's [OffsetTracker] as the drag-stopped handler: its track runs on release. */
    @JvmStatic
    fun draggable(
        modifier: Modifier,
        state: DraggableState,
        orientation: Orientation,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        startDragImmediately: Boolean,
        onDragStarted: (suspend CoroutineScope.(Offset) -> Unit)?,
        onDragStopped: OffsetTracker,
        reverseDirection: Boolean,
        mask: Int
    ): Modifier = draggable(
        modifier, state, orientation, enabled, interactionSource, startDragImmediately, onDragStarted,
        { velocity -> onDragStopped.track(this, velocity) }, reverseDirection, mask
    )
}
