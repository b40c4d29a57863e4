package app.compose.actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.rechange.MealSuggestionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The pointer-event block that [GestureInputHandler] runs: builds a [DateSelectionHandler] from the
 * handler's captured values (held star-projected there, in the constructor's order) and runs its
 * drag loop in the pointer-event scope. [continuation] is the compiled form's trailing slot and is
 * not used.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun dateSelectionBlock(
    binding: MealSuggestionBottomSheet,
    calendarDays: List<*>,
    selectedDates: Ref.ObjectRef<*>,
    params: ComposeParams,
    isActive: MutableState<*>,
    endDate: MutableState<*>,
    startDate: MutableState<*>,
    selectedDay: MutableState<*>,
    previousEndDate: MutableState<*>,
    lastAction: MutableState<*>,
    deletingFlag: MutableState<*>,
    coroutineScope: CoroutineScope,
    touchActive: MutableState<*>,
    pendingAction: MutableState<*>,
    pendingSelectionState: MutableState<*>,
    highlightState: MutableState<*>,
    sheetState: MutableState<*>,
    continuation: Any?,
): suspend AwaitPointerEventScope.() -> Unit {
    val handler = DateSelectionHandler(
        binding,
        calendarDays as List<Pair<MultipleDaysCalendar, Rect>>,
        selectedDates as Ref.ObjectRef<SnapshotStateList<Date>>,
        params,
        isActive as MutableState<Boolean>,
        endDate as MutableState<Date?>,
        startDate as MutableState<Date?>,
        selectedDay as MutableState<Offset>,
        previousEndDate as MutableState<Date?>,
        lastAction as MutableState<Boolean>,
        deletingFlag as MutableState<Boolean>,
        coroutineScope,
        touchActive as MutableState<Boolean>,
        pendingAction as MutableState<Any?>,
        pendingSelectionState as MutableState<Any?>,
        highlightState,
        sheetState,
    )
    return block@{
        with(handler) { this@block.run() }
    }
}
