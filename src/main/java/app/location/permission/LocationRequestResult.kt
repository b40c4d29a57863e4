package app.location.permission

/**
 * What [LocationPermissionManager.requestPermission] did: the permission was already granted, the
 * system request was launched, or (after a permanent denial) the settings dialog is to be shown.
 * The dialog's callback reads the ordinal: only SHOW_SETTINGS_DIALOG (2) opens the dialog.
 */
enum class LocationRequestResult {
    GRANTED,
    REQUESTED,
    SHOW_SETTINGS_DIALOG
}
