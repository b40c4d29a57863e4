package app.format

import android.content.Context

/**
 * Whether [context]'s app may show reminders: its notifications are enabled. A guess from the
 * notification-permission flow beside NotificationsFragment's (ComposeCallbackAdapter), which logs
 * areNotificationsEnabled under the same "permissionsReminders" label.
 */
fun PermissionChecker.Companion.hasReminderPermissions(context: Context): Boolean =
    PermissionChecker(context).areNotificationsEnabled()
