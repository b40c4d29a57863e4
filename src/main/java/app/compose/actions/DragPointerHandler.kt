/*
 * Wires a calendar day up for pointer input. Each time the pointer input block runs, it builds a
 * SingleDayPressHandler from the shared states it was given and registers that handler's handle
 * method as the press callback of detectTapGestures. Fixed double-tap, long-press and tap
 * callbacks are registered alongside it. The state objects are passed on unchanged, so the handler
 * shares one set of press and drag flags with whatever else holds them.
 */
package app.compose.actions

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.rechange.MealSuggestionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import java.util.Date

class DragPointerHandler(
    val owner: MealSuggestionBottomSheet,
    val calendar: MultipleDaysCalendar,
    val scope: CoroutineScope,
    val selectedDays: Ref.ObjectRef<SnapshotStateList<Date>>,
    val pressDate: MutableState<Date?>,
    val pressTimeExceeded: MutableState<Boolean>,
    val isDragging: MutableState<Boolean>,
    val pointerActive: MutableState<Boolean>,
    val dragDate: MutableState<Date?>,
    val dragActive: MutableState<Boolean>,
    val pointerState: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // A new handler is built on each run of the block. It keeps nothing of its own beyond
        // these references.
        val handler = SingleDayPressHandler(
            owner,
            calendar,
            scope,
            selectedDays,
            pressDate,
            pressTimeExceeded,
            isDragging,
            pointerActive,
            dragDate,
            dragActive,
            pointerState,
        )
        detectTapGestures(
            onDoubleTap = LayoutConstrainer.ReadFifth,
            onLongPress = LayoutConstrainer.ReadSixth,
            onPress = handler::handle,
            onTap = BadgeType(owner, 2),
        )
    }
}
