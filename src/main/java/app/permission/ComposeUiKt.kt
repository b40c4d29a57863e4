package app.permission

import androidx.activity.result.ActivityResultLauncher

/**
 * The Health Connect permission launcher that a screen registers, as [HealthConnectLauncher] holds it:
 * [activityLauncher] asks for a set of permissions and hands its result to [callback], which
 * HealthConnectLauncher routes to its latest requestPermissions caller.
 */
class ComposeUiKt {
    /** The registered permission request launcher; null until a screen registers one (then nothing is launched). */
    var activityLauncher: ActivityResultLauncher<Set<String>>? = null

    /** Receives the launcher's result (the granted permissions). */
    var callback: ((Any) -> Unit)? = null
}
