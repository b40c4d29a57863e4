package app.progress.actions

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import app.taldaria.SharePlanViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * [SinglePressHandler] in the compiled form that ProgressGestureHandler builds as the day's onPress
 * handler: its captured values in [SinglePressHandler]'s order, then the continuation (null). Each press
 * runs [SinglePressHandler] with the press scope, the offset and these values, cast to the state types
 * it reads.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SinglePressHandler(
    gestureHandler: SharePlanViewModel,
    calendar: MultipleDaysCalendar,
    scope: CoroutineScope,
    selectedDays: Ref.ObjectRef<*>,
    selectedDate: MutableState<Date?>,
    pressTimeExceeded: MutableState<*>,
    isDragging: MutableState<*>,
    dragEnabled: MutableState<*>,
    pointerisActivated: MutableState<*>,
    completion: Continuation<*>?,
): suspend PressGestureScope.(Offset) -> Unit = { offset ->
    SinglePressHandler(
        this,
        offset,
        gestureHandler,
        calendar,
        scope,
        selectedDays as Ref.ObjectRef<SnapshotStateList<Date>>,
        selectedDate,
        pressTimeExceeded as MutableState<Boolean>,
        isDragging as MutableState<Boolean>,
        dragEnabled as MutableState<Boolean>,
        pointerisActivated as MutableState<Boolean>,
    )
}
