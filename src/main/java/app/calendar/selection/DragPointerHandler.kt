/*
 * Adapts a Compose pointer input handler to a gesture routine. The class carries the drag, hover,
 * offset and size states along with the date list, view models, scope and drop callback. On each
 * invocation it hands all of them to a CarbsProperty, which it passes as the
 * awaitPointerEventScope block.
 */
package app.calendar.selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.database.coroutines.DatabaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import app.mealplan.MealPlanBuilderViewModel
import app.plan.coroutines.PlanViewModel
import app.migrations.AppPreferences
import ui.shoppinglist.BottomSheetHolder
import java.util.Date

/**
 * The MutableState fields are passed by reference, so any write made during the gesture lands
 * directly in the caller's state.
 */
class DragPointerHandler(
    val pointerState: BottomSheetHolder,
    val dragState: DatabaseViewModel,
    val items: List<*>,
    val dates: SnapshotStateList<Date>,
    val viewModel: PlanViewModel,
    val repository: AppPreferences,
    val dragOffsetX: MutableState<Any?>,
    val dragOffsetY: MutableState<Any?>,
    val dragStartX: MutableState<Any?>,
    val dragStartY: MutableState<Any?>,
    val isDragging: MutableState<Any?>,
    val dragTarget: MutableState<Any?>,
    val lazyState: MealPlanBuilderViewModel,
    val hoverState: MutableState<Any?>,
    val scope: CoroutineScope,
    val onDrop: (Any?) -> Unit,
    val offsetState: MutableState<Any?>,
    val sizeState: MutableState<Any?>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // A new CarbsProperty is built each time the pointer input coroutine starts, and
        // awaitCancellation is reached only after this block returns.
        awaitPointerEventScope(CarbsProperty(pointerState, dragState, items, dates, viewModel, repository, dragOffsetX, dragOffsetY, dragStartX, dragStartY, isDragging, dragTarget, lazyState, hoverState, scope, onDrop, offsetState, sizeState))
        // Suspends until the pointer input coroutine is cancelled
        awaitCancellation()
    }
}
