package app.update

import android.content.Context
import androidx.core.content.edit
import androidx.core.content.pm.PackageInfoCompat
import app.migrations.AppPreferences
import javax.inject.Inject

/** Tells whether the app was updated since the last check, from the installed version code. */
class AppUpdateChecker @Inject constructor(
    private val context: Context,
    private val preferences: AppPreferences,
) {
    /**
     * Stores the installed version code and returns true when a different one was stored before;
     * the first check (nothing stored) returns false.
     */
    fun check(): Boolean {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val installed = PackageInfoCompat.getLongVersionCode(info)
        val prefs = preferences.prefs
        val previous = prefs.getLong(LAST_VERSION_CODE, -1L)
        prefs.edit { putLong(LAST_VERSION_CODE, installed) }
        return previous != -1L && previous != installed
    }

    private companion object {
        const val LAST_VERSION_CODE = "lastCheckedVersionCode"
    }
}
