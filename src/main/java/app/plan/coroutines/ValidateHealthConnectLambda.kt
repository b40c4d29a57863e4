package app.plan.coroutines

import android.util.Log

internal class ValidateHealthConnectLambda(
    private val viewModel: PlanViewModel
) {

    /**
     * Logs, then asks the Health Connect manager to validate that permissions are enabled, passing
     * false.
     */
    suspend operator fun invoke() {
        Log.d("HealthConnect", "validatePermissionsEnabledOfHealthConnect")
        viewModel.healthConnectManager.validatePermissionsEnabled(false)
    }

}
