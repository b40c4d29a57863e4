/*
 * Click handler that launches one coroutine in the given scope against the bottom sheet state, the
 * two view models and the calories UI state. Which coroutine runs is fixed at construction: both
 * constructors take the same five values in different parameter orders, and the order a caller
 * uses decides between the save and the sync coroutine. Each invoke launches a new coroutine and
 * drops its Job, so nothing here cancels or joins it.
 */
package app.calories.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import app.calories.ConfigurePlanViewModel
import app.plan.coroutines.PlanViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchDietTypeSheet : () -> Unit {
    // 0 launches the save coroutine, any other value the sync coroutine
    private val mode: Int
    private val coroutineScope: CoroutineScope
    private val dietTypeMacroBottomSheetState: SheetState
    private val planSharedViewModel: PlanViewModel
    private val configurePlanViewModel: ConfigurePlanViewModel
    private val uiState: State<CaloriesEditUiState>

    /**
     * The order scope, sheet, plan view model, configure view model, state selects mode 1, the
     * sync path.
     */
    constructor(
        coroutineScope: CoroutineScope,
        dietTypeMacroBottomSheetState: SheetState,
        planSharedViewModel: PlanViewModel,
        configurePlanViewModel: ConfigurePlanViewModel,
        uiState: State<CaloriesEditUiState>
    ) {
        this.mode = 1
        this.coroutineScope = coroutineScope
        this.dietTypeMacroBottomSheetState = dietTypeMacroBottomSheetState
        this.planSharedViewModel = planSharedViewModel
        this.configurePlanViewModel = configurePlanViewModel
        this.uiState = uiState
    }

    /**
     * Placing the configure view model and state before the plan view model selects mode 0, the
     * save path; swapping arguments quietly changes the behaviour.
     */
    constructor(
        coroutineScope: CoroutineScope,
        dietTypeMacroBottomSheetState: SheetState,
        configurePlanViewModel: ConfigurePlanViewModel,
        uiState: State<CaloriesEditUiState>,
        planSharedViewModel: PlanViewModel
    ) {
        this.mode = 0
        this.coroutineScope = coroutineScope
        this.dietTypeMacroBottomSheetState = dietTypeMacroBottomSheetState
        this.configurePlanViewModel = configurePlanViewModel
        this.uiState = uiState
        this.planSharedViewModel = planSharedViewModel
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                coroutineScope.launch(
                    block = DailyRecordSaveCoroutine(
                        dietTypeMacroBottomSheetState,
                        planSharedViewModel,
                        uiState,
                        configurePlanViewModel
                    )
                )
            }
            else -> {
                coroutineScope.launch(
                    block = DailyRecordSyncCoroutine(
                        dietTypeMacroBottomSheetState,
                        planSharedViewModel,
                        uiState,
                        configurePlanViewModel
                    )
                )
            }
        }
    }
}
