package bundles

import android.content.SharedPreferences

/**
 * One-value writes to a SharedPreferences file, each applied at once, and the current time.
 */
object BundleUtils {
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(preferences: SharedPreferences, key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
