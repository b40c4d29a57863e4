/*
 * Sets up gesture detection on a Compose pointer input. invoke runs inside the PointerInputScope
 * and hands that scope to CoroutineHelper.detectGestures, together with three ConstraintLambda
 * cases and a SinglePressHandler. Every constructor value is forwarded unchanged to that handler,
 * with null as its last argument. As a result, the share view model, the calendar, the scope and
 * the mutable states are shared by reference with the handler.
 */
package app.progress.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import app.taldaria.SharePlanViewModel
import app.flow2.CoroutineHelper
import java.util.Date
import kotlin.jvm.internal.Ref

class ProgressGestureHandler(
    val sharePlanViewModel: SharePlanViewModel,
    val multipleDaysCalendar: MultipleDaysCalendar,
    val scope: kotlinx.coroutines.CoroutineScope,
    val launcherRef: Ref.ObjectRef<*>,
    val captureDateDisplay: MutableState<Date?>,
    val shareBitmap: MutableState<*>,
    val dateSelected: MutableState<Date?>,
    val isUpdating: MutableState<Boolean?>,
    val paginationVisualization: MutableState<*>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // A new SinglePressHandler is built each time invoke runs.
        CoroutineHelper.detectGestures(
            this,
            ConstraintLambda.FOUR_CASE,
            ConstraintLambda.FIVE_CASE,
            ConstraintLambda.SIX_CASE,
            SinglePressHandler(
                sharePlanViewModel,
                multipleDaysCalendar,
                scope,
                launcherRef,
                captureDateDisplay,
                shareBitmap,
                dateSelected,
                isUpdating,
                paginationVisualization,
                null,
            ),
        )
    }
}
