package app.support.notify

import android.os.Bundle
import androidx.core.content.edit
import app.migrations.AppPreferences
import javax.inject.Inject

/**
 * Keeps the extras of the notifications the user opened, each key once: MenuActivity hands the
 * opening intent's extras to the menu view model, which stores them here.
 */
class OneTimeEventStore @Inject constructor(private val preferences: AppPreferences) {
    /**
     * Stores each extra of [bundle] whose key was not stored before and returns those keys; a key
     * already stored keeps its first value, and a null bundle stores nothing.
     */
    fun handle(bundle: Bundle?): List<String> {
        if (bundle == null) return emptyList()
        val prefs = preferences.prefs
        val firstTime = bundle.keySet().filter { !prefs.contains(KEY_PREFIX + it) }
        @Suppress("DEPRECATION")
        prefs.edit { firstTime.forEach { putString(KEY_PREFIX + it, bundle.get(it)?.toString()) } }
        return firstTime
    }

    private companion object {
        const val KEY_PREFIX = "oneTimeEvent_"
    }
}
