package app.ui.callbacks2

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import app.plan.coroutines.PlanViewModel
import app.water.WaterUIState
import app.water.updateWaterState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The water sheet's close action (WaterBottomSheetContent's onClose): hides the sheet and saves the
 * edits through [updateWaterState], as the water settings sheet's onClose does.
 */
class WaterSheetCallback(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val planViewModel: PlanViewModel,
    private val waterPreferences: WaterPreferences,
    private val isImperialMassVolume: Boolean,
    private val waterNotificationPreferences: WaterNotificationPreferences,
    private val waterUiState: State<WaterUIState>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { sheetState.hide() }
        updateWaterState(
            planViewModel,
            coroutineScope,
            waterPreferences,
            isImperialMassVolume,
            waterNotificationPreferences,
            waterUiState
        )
    }
}
