package app.plan.coroutines

import app.health.settings.HealthConnectSettingsManager
import kotlinx.coroutines.CoroutineScope

/**
 * The Health Connect steps permission answer of the plan ([PlanViewModelCallbacks] case 8, logged
 * "check_steps"): stores [enabled] as the steps setting of the Health Connect settings
 * ([HealthConnectSettingsManager.setSteps], as the health settings screen stores it).
 */
class UpdateStateFlag(
    private val viewModel: PlanViewModel,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        HealthConnectSettingsManager(viewModel.context).setSteps(enabled)
    }
}
