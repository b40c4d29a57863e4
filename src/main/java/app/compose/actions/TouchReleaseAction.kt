/*
 * Handles one pointer event. When any pointer in it has just lifted, it clears the caller's shared
 * touch and drag state, launches the bottom sheet unlock in the given scope, and swaps the date
 * list for a snapshot-state copy. Events where no pointer lifted change nothing. The MutableState
 * and Ref holders belong to the caller, so every reset is seen by whoever reads them.
 */
package app.compose.actions

import androidx.compose.ui.input.pointer.PointerEvent as FlowResult
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.rechange.MealSuggestionBottomSheet
import java.util.Date
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.snapshots.SnapshotStateList as DateList
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.launch

class TouchReleaseAction(
    private val pointers: FlowResult,
    private val pendingJob: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val items: Ref.ObjectRef<Iterable<Date>>,
    private val lastTouch: MutableState<Any?>,
    private val lastMotion: MutableState<Any?>,
    private val lastTarget: MutableState<Any?>,
    private val isDragging: MutableState<Boolean>,
    private val lastTime: MutableState<Offset>,
    private val isScrolling: MutableState<Boolean>,
    private val anchor: MutableState<Any?>,
    private val startPoint: MutableState<Any?>,
    private val isTouching: MutableState<Boolean>,
    private val viewModel: MealSuggestionBottomSheet,
    private val sheetState: MutableState<Any?>
) {
    suspend fun onRelease() {
        val changes = pointers.changes
        // An empty change list counts as not released; otherwise the scan stops at the first
        // change whose changedToUp reports true.
        val isTouchReleased: Boolean = if (changes is Collection<*> && changes.isEmpty()) {
            false
        } else {
            var released = false
            for (change in changes) {
                if (change.changedToUp()) { // Check if the pointer is up (touch released)
                    released = true
                    break
                }
            }
            released
        }

        if (isTouchReleased) {
            println("El usuario ha dejado de tocar la pantalla2")

            lastTouch.value = null
            lastMotion.value = null
            lastTarget.value = null
            isDragging.value = false
            lastTime.value = Offset(0L)
            isScrolling.value = false
            anchor.value = null
            pendingJob.element = null
            startPoint.value = null
            isTouching.value = false
            // The sheet state is cast unchecked to MutableState<Boolean>. The unlock is launched
            // rather than called directly, so onRelease returns without waiting for it.
            val unlockLogic: suspend CoroutineScope.() -> Unit = { BottomSheetTouchUnlock(viewModel, sheetState as MutableState<Boolean>) }
            scope.launch(block = unlockLogic)
            // Replaces the list with a new SnapshotStateList holding the same dates in the same
            // order, so holders of the reference see a fresh, observable list.
            items.element = DateList<Date>().also<DateList<Date>> {
                it.addAll(items.element.toList())
            }
        }
    }
}
