/*
 * Returns a suspend block that hides the water sheet, waits for the next frame and only then runs
 * updateWaterState with the captured arguments. hide() suspends until the sheet's hide animation
 * ends, and awaitFrame lets one more frame draw before the state changes.
 */
package app.water

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame

/**
 * If the running coroutine is cancelled while the sheet is hiding or the frame is pending,
 * updateWaterState is skipped.
 */
internal fun waterPlanSaveAction(
    waterController: SheetState,
    planViewModel: PlanViewModel,
    coroutineScope: CoroutineScope,
    waterPreferences: WaterPreferences,
    isImperialMassVolume: Boolean,
    waterNotificationPreferences: WaterNotificationPreferences,
    waterUiState: State<WaterUIState>
): suspend CoroutineScope.() -> Unit = {
        // Cerrar el modal primero
        waterController.hide()

        awaitFrame()

        updateWaterState(
            planViewModel = planViewModel,
            coroutineScope = coroutineScope,
            waterPreferences = waterPreferences,
            isImperialMassVolume = isImperialMassVolume,
            waterNotificationPreferences = waterNotificationPreferences,
            waterUiState = waterUiState
        )
    }
