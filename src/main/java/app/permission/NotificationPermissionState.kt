package app.permission

/**
 * What the notification permission flow of [NotificationPermissionController] reports to its
 * screen: granted, denied, nothing to do (idle), back from settings (resume), a rationale to show
 * before asking, or (OnAlarmPermissionNeeded) the exact-alarm grant still missing.
 */
sealed interface NotificationPermissionState {
    data object GrantedEvent : NotificationPermissionState
    data object DeniedEvent : NotificationPermissionState
    data object IdleEvent : NotificationPermissionState
    data object ResumeEvent : NotificationPermissionState

    /** The system wants a rationale first; [navigateToRequest] then asks for the permission. */
    data class NotificationRationaleEvent(val navigateToRequest: () -> Unit) : NotificationPermissionState
}
