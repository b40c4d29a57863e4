package app.progress.coroutines

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient

/**
 * Guess: a weight that could not be synced with Health Connect (the sync is on, the write failed)
 * sends the user to Health Connect's settings through [launcher], where the missing access is granted.
 */
fun showCalendarSyncFailed(launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS))
}
