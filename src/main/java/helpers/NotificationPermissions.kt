package helpers

import android.content.Context
import app.format.PermissionChecker

/** The runtime POST_NOTIFICATIONS grant; below API 33 there is no such permission, so true. */
fun hasPostNotificationPermission(context: Context): Boolean = PermissionChecker(context).hasPostNotificationPermission()

/** Whether exact alarms (the meal and fasting reminders) still need the user's grant. */
fun isExactAlarmPermissionNeeded(context: Context): Boolean = !PermissionChecker.hasExactAlarmPermission(context)
