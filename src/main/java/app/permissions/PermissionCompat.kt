package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runtime permission checks (SwitchLambda asks whether the storage permission is granted before opening the gallery). */
object PermissionCompat {

    /** Whether [permission] has been granted to the app in [context]. */
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
