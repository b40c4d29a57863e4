package app.permission

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import app.sync3.HealthConnectRepository

/** Whether Health Connect is installed and usable on this device (the plan screen's permission prompt asks). */
fun Context.isHealthConnectInstalled(): Boolean =
    HealthConnectClient.getSdkStatus(this) == HealthConnectClient.SDK_AVAILABLE

/**
 * Whether the app holds every Health Connect permission it reads and writes
 * ([HealthConnectRepository.PERMISSIONS]); false when Health Connect is missing or cannot be asked.
 */
suspend fun Context.hasHealthConnectPermissions(): Boolean {
    if (!isHealthConnectInstalled()) return false
    return runCatching {
        HealthConnectClient.getOrCreate(this).permissionController.getGrantedPermissions()
            .containsAll(HealthConnectRepository.PERMISSIONS)
    }.getOrDefault(false)
}
