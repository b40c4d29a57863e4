package permissions

/**
 * The outcome of one runtime permission request as a composable receives it (ComposeCallbackAdapter
 * branch 2, the free-trial notification permission): granted, a rationale or a plain denial (each
 * with [request] to ask again), a permanent denial (only the system settings can grant it), a
 * dismissed request, or no request yet.
 */
sealed interface PermissionResult

/** The permission was granted. */
data object PermissionGranted : PermissionResult

/** The system asks for a rationale first; [request] asks again. */
data class PermissionRationale(val request: () -> Unit) : PermissionResult

/** The permission was denied; [request] asks again. */
data class PermissionDenied(val request: () -> Unit) : PermissionResult

/** The permission was denied for good: only the app's system settings can grant it now. */
data object PermissionPermanentlyDenied : PermissionResult

/** The request was dismissed without an answer. */
data object PermissionDismissed : PermissionResult

/** No request has been made yet. */
data object PermissionIdle : PermissionResult
