package app.permission

/** What a media permission request came to, as [MediaPermissionController] posts it to its listener. */
sealed interface PermissionCallback

/** The plain outcomes of a media permission request. */
enum class PermissionCallbackType : PermissionCallback {
    GRANTED,

    /** Access to part of the media only (the user picked some photos). */
    PARTIALLY_GRANTED,
    DENIED,

    /** Denied for good: only the app's settings screen can grant it now. */
    PERMANENTLY_DENIED,

    /** The request could not be made (no launcher, or nothing to ask). */
    UNAVAILABLE,

    /** The device has no picker for the media. */
    UNSUPPORTED,
}

/**
 * The system wants the rationale shown before asking again; [onOk] makes the request once the user
 * has read it.
 */
class PermissionCallbackError(val onOk: () -> Unit) : PermissionCallback {
    /** What the rationale dialog's confirm button runs. */
    val reason: () -> Unit get() = onOk
}
