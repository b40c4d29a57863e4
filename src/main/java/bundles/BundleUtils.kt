package bundles

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.os.bundleOf
import java.util.Calendar

/**
 * One-value writes to a SharedPreferences file, each applied at once, the current time, and the
 * one-entry Bundles that analytics events carry.
 */
object BundleUtils {
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** Today's calendar set to [month] (0-based, as Calendar), [dayOfMonth], [hourOfDay] and [minute]. */
    fun calendarOf(month: Int, dayOfMonth: Int, hourOfDay: Int, minute: Int): Calendar =
        Calendar.getInstance().apply {
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(preferences: SharedPreferences, key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    /** A Bundle holding [value] under [key] (of any type that a Bundle takes). */
    @JvmStatic
    fun createBundle(key: String, value: Any?): Bundle = bundleOf(key to value)

    /** A Bundle holding [value] under [key] and [otherValue] under [otherKey]. */
    @JvmStatic
    fun createBundle(key: String, value: Any?, otherKey: String, otherValue: Any?): Bundle =
        bundleOf(key to value, otherKey to otherValue)

    /** Now, with [field] set to [value] and [otherField] to [otherValue] (Calendar field numbers). */
    fun createCalendar(field: Int, value: Int, otherField: Int, otherValue: Int): Calendar =
        Calendar.getInstance().apply {
            set(field, value)
            set(otherField, otherValue)
        }
}
