package app.location.permission

/**
 * What the user chose in the location permission dialog, handed to
 * [LocationPermissionManager.onDialogAction]: open the app's settings to grant the permission,
 * go on without it, or close the dialog.
 */
enum class LocationAction {
    OPEN_SETTINGS,
    SKIP,
    DISMISS
}
