package app.ui.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import app.format.PermissionChecker
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * Whether the app holds the runtime POST_NOTIFICATIONS grant (below API 33 there is no such
 * permission, so true). ScreenCallback's notification toggle reads it through the class name.
 */
fun PermissionChecker.Companion.canPostNotifications(context: Context): Boolean =
    PermissionChecker(context).hasPostNotificationPermission()

/**
 * Asks for what the notification toggle needs: the system prompt through [launcher] while the
 * runtime permission (API 33+) is missing; otherwise (granted, but notifications switched off for
 * the app, or an older release) the prompt cannot help, so the app's notification settings open.
 * [params] is taken for the caller's shape; the request needs nothing from it.
 */
fun requestNotificationPermission(
    context: Context,
    permissionChecker: PermissionChecker,
    params: ComposeParams?,
    launcher: ActivityResultLauncher<String>,
) {
    val permission = permissionChecker.getNotificationPermission()
    if (permission != null && !permissionChecker.hasPostNotificationPermission()) {
        launcher.launch(permission)
        return
    }
    val settingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
    settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    if (context !is Activity) {
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(settingsIntent)
}
