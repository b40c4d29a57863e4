package app.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system's notification settings for this app (the social notification settings screen
 * sends the user there once the runtime prompt can no longer help), as requestNotificationPermission
 * in app.ui.callbacks2 does.
 */
fun openNotificationSettings(context: Context) {
    val settingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
    settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    if (context !is Activity) {
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(settingsIntent)
}
