package app.health

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permission.FilterSets

/**
 * The Health Connect permission checks of the plan menu's permission prompt (PlanActionDispatcher,
 * PLAN_MENU). Guess: read without a suspend call, as granted runtime permissions of the app
 * (Health Connect permissions are platform permissions on the devices that hold them).
 */
object PermissionUtils {

    /** Whether the steps read permission ([FilterSets.stepsPermissions]) is granted. */
    fun hasStepsPermission(context: Context): Boolean = allGranted(context, FilterSets.stepsPermissions)

    /** Whether every permission that connecting Health Connect asks for ([FilterSets.ALL]) is granted. */
    fun hasHealthPermission(context: Context): Boolean = allGranted(context, FilterSets.ALL)

    private fun allGranted(context: Context, permissions: Set<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
