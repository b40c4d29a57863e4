/*
 * Returns a plain callback that runs updateWaterState with the captured view model, scope,
 * preferences, unit flag and state holder.
 */
package app.water

import androidx.compose.runtime.State
import app.plan.coroutines.PlanViewModel
import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences

/**
 * Unlike waterPlanSaveAction, it neither hides the sheet nor waits a frame first; waterUiState is
 * passed as the holder, not its value, so updateWaterState can read the state current at the call.
 */
internal fun waterPlanConfirmAction(
    planViewModel: PlanViewModel,
    coroutineScope: CoroutineScope,
    waterPreferences: WaterPreferences,
    isImperialMassVolume: Boolean,
    waterNotificationPreferences: WaterNotificationPreferences,
    waterUiState: State<WaterUIState>
): () -> Unit = {
            updateWaterState(
                planViewModel = planViewModel,
                coroutineScope = coroutineScope,
                waterPreferences = waterPreferences,
                isImperialMassVolume = isImperialMassVolume,
                waterNotificationPreferences = waterNotificationPreferences,
                waterUiState = waterUiState
            )
        }
