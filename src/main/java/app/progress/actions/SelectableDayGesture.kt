package app.progress.actions

import androidx.compose.runtime.MutableState
import app.taldaria.SharePlanViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The pointer input of the share-plan calendar's selectable days (MealDayItem): the day gesture
 * [ProgressGestureHandler] with the same values in the same order (view model, day, scope, the
 * selected days, then the pressed-day, press-time, dragging, drag-enabled and activated states that
 * SinglePressHandler reads), the untyped states cast to the types it takes.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun SelectableDayGesture(
    viewModel: SharePlanViewModel,
    day: MultipleDaysCalendar,
    scope: CoroutineScope,
    selectedDays: Ref.ObjectRef<*>,
    pressedDayState: MutableState<*>,
    pressTimeExceededState: MutableState<*>,
    draggingState: MutableState<*>,
    dragEnabledState: MutableState<*>,
    activatedState: MutableState<*>,
): ProgressGestureHandler = ProgressGestureHandler(
    viewModel,
    day,
    scope,
    selectedDays,
    pressedDayState as MutableState<Date?>,
    pressTimeExceededState,
    draggingState as MutableState<Date?>,
    dragEnabledState as MutableState<Boolean?>,
    activatedState,
)
