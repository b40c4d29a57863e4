/*
 * Reads the granted Health Connect permissions and reports the outcome to the plan callback. It
 * reports Granted when every requested permission is held, Rationale otherwise, and Error if the
 * query throws.
 */
package app.permission

import android.util.Log
import androidx.health.connect.client.HealthConnectClient
import app.healthconnect.HealthConnectResult
import app.plan.coroutines.PlanViewModelCallbacks

class HealthConnectPermissionCheck(
    private val client: HealthConnectClient,
    private val permissions: Set<String>,
    private val callback: PlanViewModelCallbacks
) {
    suspend fun check() {
        try {
            val permissionController = client.permissionController
            val grantedPermissions = permissionController.getGrantedPermissions()

            // containsAll over an empty requested set is true, so asking for nothing reports
            // Granted.
            if (grantedPermissions.containsAll(permissions)) {
                callback.invoke(HealthConnectResult.Granted)
            } else {
                callback.invoke(HealthConnectResult.Rationale)
            }
        } catch (e: Exception) {
            Log.e("HealthConnect", "Error al conectar con el servicio", e)
            callback.invoke(HealthConnectResult.Error(e))
        }
    }
}
