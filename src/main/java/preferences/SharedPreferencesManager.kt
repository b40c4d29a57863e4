package preferences

import android.content.Context
import app.migrations.AppPreferences
import bundles.BundleUtils

/**
 * The app's preferences as the post-notification permission prompt reads them (ComposeCallbackAdapter kinds 2
 * and 4): the context it was made with, and the POST_NOTIFICATION permission's stored answer, handed on to
 * [AppPreferences].
 */
class SharedPreferencesManager(val context: Context) {
    private val preferences = AppPreferences(context)

    /** Stores the permission's answer ("GRANTED" or "DECLINE"): [AppPreferences.setPostNotificationStatus]. */
    fun savePostNotificationStatus(status: String?) = preferences.setPostNotificationStatus(status)

    /** The stored answer, null until one is saved: [AppPreferences.getPostNotificationStatus]. */
    fun postNotificationStatus(): String? = preferences.getPostNotificationStatus()

    /** Guess: how many times the user denied the permission, kept beside the status in the same preferences. */
    fun postNotificationDenials(): Int = preferences.prefs.getInt(POST_NOTIFICATION_DENIALS, 0)

    /** Stores how many times the user denied the permission. */
    fun savePostNotificationDenials(denials: Int) {
        BundleUtils.putInt(preferences.prefs, POST_NOTIFICATION_DENIALS, denials)
    }

    companion object {
        /** Guess: the key of the denial count, named as AppPreferences names POST_NOTIFICATION_STATUS. */
        const val POST_NOTIFICATION_DENIALS: String = "POST_NOTIFICATION_DENIALS"
    }
}
