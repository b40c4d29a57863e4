/*
 * The event sent when notifications work but exact-alarm access is missing; navigateToSettings
 * opens that settings screen.
 */
package app.permission

data class OnAlarmPermissionNeeded(val navigateToSettings: () -> Unit) : NotificationPermissionState
