package healthconnect

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.BodyFatRecord

/** The body-fat sheet's Health Connect permissions: read and write of body fat. */
class HealthConnectHelper(private val context: Context) {

    val permissions: Set<String> = setOf(
        HealthPermission.getReadPermission(BodyFatRecord::class),
        HealthPermission.getWritePermission(BodyFatRecord::class),
    )

    /** Whether Health Connect is available and has granted all [permissions]. */
    suspend fun hasPermissions(): Boolean {
        if (HealthConnectClient.getSdkStatus(context) != HealthConnectClient.SDK_AVAILABLE) return false
        return hasAllPermissions(HealthConnectClient.getOrCreate(context).permissionController.getGrantedPermissions())
    }

    fun hasAllPermissions(granted: Set<String>): Boolean = granted.containsAll(permissions)

    /** Opens Health Connect's settings, where the user can grant what was refused. */
    fun openSettings() {
        val intent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }
}

@Composable
fun rememberHealthConnectHelper(): HealthConnectHelper {
    val context = LocalContext.current
    return remember(context) { HealthConnectHelper(context) }
}
