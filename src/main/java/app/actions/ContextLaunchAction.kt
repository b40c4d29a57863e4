package app.actions

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient

/**
 * The click of UserStatsPanel's info banner (kind 8, with the screen's context and its result launcher),
 * shown while Health Connect activity is added to the goal: Health Connect's settings open through
 * [launcher], as app.healthconnect.ui.openHealthConnectSettings does for the same banner.
 * Guess: the banner is the Health Connect one (HealthConnectSyncBanner); no other kind is used.
 */
class ContextLaunchAction(
    val context: Context,
    val launcher: ActivityResultLauncher<in Intent>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        launcher.launch(Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS))
    }
}
