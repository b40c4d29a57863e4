package app.banner

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keeps the banner values already shown in set-valued preferences, with the last value and the
 * running count beside them; callers lock on the instance around a remove and re-add.
 */
class BannerCallback {

    /** The set-valued key whose set holds [value], or null when no set holds it. */
    fun findKey(preferences: Preferences, value: String): Preferences.Key<*>? {
        for ((key, stored) in preferences.asMap()) {
            if (stored is Set<*> && stored.contains(value)) {
                return key
            }
        }
        return null
    }

    /** Drops [value] from the set-valued preference that holds it, if any. */
    fun removeValue(preferences: MutablePreferences, value: String) {
        for ((key, stored) in preferences.asMap()) {
            if (stored is Set<*> && stored.contains(value)) {
                @Suppress("UNCHECKED_CAST")
                preferences[key as Preferences.Key<Set<String>>] = (stored as Set<String>) - value
                return
            }
        }
    }

    companion object {
        /** Key names are a guess; callers only read and write through these keys. */
        val LAST_VALUE_KEY: Preferences.Key<String> = stringPreferencesKey("last_banner_value")
        val COUNT_KEY: Preferences.Key<Long> = longPreferencesKey("banner_value_count")
    }
}
