package app.notifications2

/**
 * Whether the app may show social notifications ([isEnabled]), and how the settings screen gets
 * the permission otherwise: by asking for it at run time ([needsRuntimePermission], Android 13 and
 * later) or, once the system no longer asks, in the system settings ([shouldOpenSettings]).
 */
data class NotificationPermissionState(
    val isEnabled: Boolean,
    val needsRuntimePermission: Boolean,
    val shouldOpenSettings: Boolean,
)
