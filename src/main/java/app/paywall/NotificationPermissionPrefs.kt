package app.paywall

import android.content.SharedPreferences
import android.os.Build
import app.migrations.AppPreferences

/**
 * The stored answer to the notification permission ("GRANTED", "DECLINE"), read from the raw
 * preferences FreeTrialActions holds, as AppPreferences.getPostNotificationStatus reads it: before
 * API 33 there is no such permission and "GRANTED" is reported; null until an answer is saved.
 */
fun SharedPreferences.getNotificationPermissionAnswer(): String? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getString(AppPreferences.POST_NOTIFICATION_STATUS, null)
    else "GRANTED"

/**
 * How many notification permission requests were turned down, the count the permission controller
 * keeps (AppPreferences.getNotificationIntentsDeclined); 0 until the first decline.
 */
fun SharedPreferences.getNotificationPermissionRequestCount(): Int =
    getInt(AppPreferences.NOTIFICATION_INTENTS_DECLINED, 0)
