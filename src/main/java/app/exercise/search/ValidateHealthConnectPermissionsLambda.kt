/*
 * Asks the view model's permission manager to check Health Connect permissions with true, then
 * logs a debug line.
 */
package app.exercise.search

import android.util.Log

class ValidateHealthConnectPermissionsLambda(
    private val viewModel: HealthConnectViewModel,
) {
    suspend operator fun invoke() {
        viewModel.healthConnectPermissionManager.checkPermissions(true)
        Log.d("HealthConnect", "validatePermissionsEnabledOfHealthConnect")
    }
}
