package permissions

import android.content.Context
import app.format.PermissionChecker

/**
 * Whether the app may post notifications: the runtime grant from API 33 on, the user's
 * notification setting for the app before (as [PermissionChecker.areNotificationsAllowed]).
 */
fun hasNotificationPermission(context: Context): Boolean = PermissionChecker(context).areNotificationsAllowed()

/** Whether exact alarms may be scheduled; always true before API 33. */
fun hasExactAlarmPermission(context: Context): Boolean = PermissionChecker.hasExactAlarmPermission(context)
