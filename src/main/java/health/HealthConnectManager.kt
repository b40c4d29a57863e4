package health

import android.content.Context
import android.content.Intent
import androidx.health.connect.client.HealthConnectClient

/**
 * The weight sheet's way into Health Connect: when the permission request comes back empty, the
 * sheet opens Health Connect's own settings screen, where the user can grant what was refused.
 */
class HealthConnectManager(private val context: Context) {

    /** Health Connect's settings screen (HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS). */
    fun settingsIntent(context: Context = this.context): Intent =
        Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
}
