package app.water

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.plan.coroutines.PlanViewModel
import java.util.Date

/**
 * The water sheet's reminder time pickers (WaterBottomSheetContent): [kind] 0 sets the start time
 * ([startTimeValidator]), any other kind the end time ([endTimeValidator]); [showInvalidTimeDialog]
 * holds the invalid-time dialog's flag.
 */
@Suppress("UNCHECKED_CAST")
class AnimatedArcContent(
    private val planViewModel: PlanViewModel,
    private val waterUiState: State<WaterUIState>,
    private val showInvalidTimeDialog: MutableState<*>,
    val kind: Int,
) : (Date?) -> Unit {
    override fun invoke(time: Date?) {
        val dialogState = showInvalidTimeDialog as MutableState<Boolean>
        if (kind == 0) {
            startTimeValidator(planViewModel, waterUiState, dialogState)(time as Date)
        } else {
            endTimeValidator(planViewModel, waterUiState, dialogState)(time)
        }
    }
}
