package app.water

import androidx.compose.runtime.State
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * The water sheet's save action (WaterBottomSheetContent's onSave, [kind] 1): closes the sheet
 * (isEditWaterVisible false) and saves the edits through [updateWaterState].
 */
class FallbackState(
    private val planViewModel: PlanViewModel,
    private val coroutineScope: CoroutineScope,
    private val waterPreferences: WaterPreferences,
    private val isImperialMassVolume: Boolean,
    private val waterNotificationPreferences: WaterNotificationPreferences,
    private val waterUiState: State<WaterUIState>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() = updateWaterState(
        planViewModel,
        coroutineScope,
        waterPreferences,
        isImperialMassVolume,
        waterNotificationPreferences,
        waterUiState
    )
}
