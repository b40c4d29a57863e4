package app.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Whether the app can post the social notifications right now: from API 33 the runtime
 * POST_NOTIFICATIONS permission must be granted, and on every release the user must not have turned
 * the app's notifications off. The social notification settings screen shows every category as off
 * and offers the permission prompt or the system settings when this is false.
 */
fun canPostSocialNotifications(context: Context): Boolean {
    val hasPermission = Build.VERSION.SDK_INT < 33 ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    return hasPermission && NotificationManagerCompat.from(context).areNotificationsEnabled()
}
