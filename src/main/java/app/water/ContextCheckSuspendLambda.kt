/*
 * Returns a suspend block that, when areNotificationsEnabled(context) is false, pushes a copy of
 * the water state with notificationsEnabled = false; it never sets the flag back to true.
 */
package app.water

import android.content.Context
import androidx.compose.runtime.State
import app.plan.coroutines.PlanViewModel
import kotlinx.coroutines.CoroutineScope

internal fun notificationCheckAction(
    context: Context,
    planViewModel: PlanViewModel,
    waterUiState: State<WaterUIState>
): suspend CoroutineScope.() -> Unit = {
        if (!areNotificationsEnabled(context)) {
            planViewModel.updateState(
                waterUiState.value.copy(notificationsEnabled = false)
            )
        }
    }
