package permissions

import android.content.Context

/** The permission checks that the plan list's notification banner makes by name. */
object PermissionsManager {

    /** Guess: the banner's permission is the notification one, as [hasNotificationPermission] checks it. */
    fun hasPermission(context: Context): Boolean = hasNotificationPermission(context)
}
