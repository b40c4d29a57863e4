/*
 * Runs the same granted-permission query as the plan check, but a missing permission does not
 * produce a result here. Instead it starts the system request through the owner's activity
 * launcher. Only Granted and query failures reach onResult directly.
 */
package app.permission

import android.util.Log
import androidx.health.connect.client.HealthConnectClient
import app.healthconnect.HealthConnectResult

class HealthConnectPermissionRequest(
    private val client: HealthConnectClient,
    private val permissions: Set<String>,
    private val onResult: (Any) -> Unit,
    private val owner: HealthConnectLauncher,
) {
    suspend fun request() {
        try {
            val permissionController = client.permissionController
            val grantedPermissions = permissionController.getGrantedPermissions()

            if (grantedPermissions.containsAll(permissions)) {
                onResult(HealthConnectResult.Granted)
            } else {
                // When activityLauncher is null, nothing is launched and onResult is not called.
                owner.launcher.activityLauncher?.launch(permissions)
            }
        } catch (e: Exception) {
            Log.e("HealthConnect", "Error al conectar con el servicio", e)
            onResult(HealthConnectResult.Error(e))
        }
    }
}
