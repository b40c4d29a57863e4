package app.sync.exercises

import android.content.Context
import androidx.health.connect.client.HealthConnectClient

/**
 * The Health Connect permission manager that the graph hands to the Health Connect and menu view
 * models (the menu's two flag providers are this class in the graph). [permissions] are the ones
 * the app reads and writes (HealthConnectRepository.PERMISSIONS in the graph).
 */
class HealthConnectPermissionManager(
    private val context: Context,
    private val permissions: Set<String>,
) {

    /**
     * Whether Health Connect is available and has granted [permissions] (ValidateHealthConnectPermissionsLambda).
     * Guess: [requireAll] true asks for every one of them, false for at least one; false when the
     * check fails.
     */
    suspend fun checkPermissions(requireAll: Boolean): Boolean = try {
        if (HealthConnectClient.getSdkStatus(context) != HealthConnectClient.SDK_AVAILABLE) {
            false
        } else {
            val granted = HealthConnectClient.getOrCreate(context).permissionController.getGrantedPermissions()
            if (requireAll) granted.containsAll(permissions) else permissions.any { it in granted }
        }
    } catch (e: Exception) {
        false
    }
}
