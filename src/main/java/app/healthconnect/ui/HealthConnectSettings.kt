package app.healthconnect.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient

/**
 * Guess: the sync banner's click sends the user to Health Connect's settings through [launcher], where the
 * app's access is granted (as the weight sync does); [context] is the screen's, which the launcher already
 * belongs to.
 */
@Suppress("UNUSED_PARAMETER")
fun openHealthConnectSettings(context: Context, launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS))
}
