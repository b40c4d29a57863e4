package app.ui4

import app.notifications2.NotificationPermissionState

/*
 * The names ActionRunner's notification branch (kind 1) reads on NotificationPermissionState. They are the
 * state's own fields: the branch asks at run time when it may and the system still asks, else opens the
 * notification settings, exactly as NotificationSettingsKt's requestPermission does with
 * needsRuntimePermission and shouldOpenSettings.
 */

/** Notifications may already be shown: nothing to ask for. */
val NotificationPermissionState.isGranted: Boolean get() = isEnabled

/** The permission can still be asked for at run time (Android 13 and later, not yet granted). */
val NotificationPermissionState.canShowRationale: Boolean get() = needsRuntimePermission

/** The system no longer shows the prompt; only the settings screen can grant it. */
val NotificationPermissionState.isPermanentlyDenied: Boolean get() = shouldOpenSettings
