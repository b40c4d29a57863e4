package app.permission

/**
 * The gallery permission's state as [MediaPermissionController] reads it: the device's picker [mode]
 * (null: none), whether that picker needs the permission, whether it is [granted], may still be
 * asked, wants the rationale shown first, or is denied for good.
 */
data class AnimatedArcContent(
    val mode: ImagePickerMode?,
    val needsPermission: Boolean,
    val granted: Boolean,
    val canRequest: Boolean,
    val shouldShowRationale: Boolean,
    val permanentlyDenied: Boolean,
) {
    /** There is a picker and it may be opened now. */
    val isReady: Boolean get() = mode != null && granted

    val isPermanentlyDenied: Boolean get() = permanentlyDenied

    /** Access to all the images; this state knows no partial access. */
    fun hasFullAccess(): Boolean = granted
}
