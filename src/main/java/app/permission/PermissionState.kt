package app.permission

/**
 * The notification permission state that NotificationPermissionController computes on each check:
 * the POST_NOTIFICATIONS grant, the app's notification setting, whether exact alarms still need
 * the user's grant, and what the next step may be (prompt, rationale or system settings).
 */
data class PermissionState(
    val postPermissionGranted: Boolean,
    val notificationsEnabled: Boolean,
    val exactAlarmNeeded: Boolean,
    val notificationsReady: Boolean,
    val postPermissionRequestable: Boolean,
    val showRationale: Boolean,
    val settingsRequired: Boolean,
) {
    /** Notifications can be sent and exact alarms need nothing more. */
    val isFullyGranted: Boolean get() = notificationsReady && !exactAlarmNeeded
}

/** Which system settings screen the user was sent to, so the controller knows what to recheck on return. */
enum class PendingSettingsType {
    NOTIFICATION,
    EXACT_ALARM,
    NOTIFICATION_SETTINGS_ONLY,
}
