package app.format

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class PermissionChecker(private val context: Context) {

    fun hasForegroundServiceDataSyncPermission(): Boolean {
        // Before API 34 this permission does not exist, so it is treated as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /** The permission [hasForegroundServiceDataSyncPermission] checks, for the fasting screen to request (API 34 and later). */
    fun getForegroundServicePermission(): String = Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC

    fun areNotificationsAllowed(): Boolean {
        // From API 33 the runtime notification permission decides; earlier releases rely on the
        // user's notification setting for the app.
        return if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    fun hasStoragePermission(): Boolean {
        // From API 33 this permission is treated as not needed and always reported as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun hasRecordAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /** The same check as the companion's, for the screens that call it on their checker. */
    fun hasExactAlarmPermission(context: Context): Boolean = Companion.hasExactAlarmPermission(context)

    /** The same check on this checker's own context. */
    fun hasExactAlarmPermission(): Boolean = Companion.hasExactAlarmPermission(context)

    /** The runtime POST_NOTIFICATIONS grant; below API 33 there is no such permission, so true. */
    fun hasPostNotificationPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    /** The user's notification setting for the app. */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun getNotificationPermission(): String? = Companion.getNotificationPermission()

    /** Opens the system screen where the user allows this app's exact alarms (API 31+; before that none is needed). */
    fun redirectToAlarmPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.fromParts("package", activity.packageName, null)))
        }
    }

    /** Opens this app's page of the system settings (where a permission denied for good is given again). */
    fun redirectToAppSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }

    /** Asks for the notification permission through [launcher] where it exists (API 33+); below, the app's settings open. */
    fun requestPermissionsNotifications(activity: Activity, launcher: ActivityResultLauncher<String>) {
        val permission = getNotificationPermission()
        if (permission != null) launcher.launch(permission) else redirectToAppSettings(activity)
    }

    fun getStoragePermission(): String = Companion.getStoragePermission()

    /** [hasStoragePermission] (reading the device's images), under the name the barcode screen's gallery button checks. */
    fun hasGalleryPermission(): Boolean = hasStoragePermission()

    companion object {
        fun hasExactAlarmPermission(context: Context): Boolean {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // canScheduleExactAlarms is only called from TIRAMISU onward here; earlier releases
            // report true.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                alarmManager.canScheduleExactAlarms()
            } else {
                true // En versiones anteriores no es necesario el permiso
            }
        }

        /**
         * Null below API 33 means no notification permission needs requesting.
         */
        fun getNotificationPermission(): String? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else null
        }

        fun getStoragePermission(): String {
            // From API 33 the result is an empty string rather than null, so callers must check
            // for empty as well as null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                "" // No necesitas permiso en Android 13+ para acceder a media
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        }

        /** [getStoragePermission], under the name the barcode screen's gallery button requests it by. */
        fun getGalleryPermission(): String = getStoragePermission()
    }

    /**
     * Whether the app may read the device's location: approximate (coarse) location is granted, as
     * LocationPermissionManager counts a coarse grant as granted.
     */
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
}
