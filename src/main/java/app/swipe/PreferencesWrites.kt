package app.swipe

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Stores [value] under [key] (the banner values' count and last value in [SwitchLambda]). */
fun <T> MutablePreferences.put(key: Preferences.Key<T>, value: T) {
    this[key] = value
}

/**
 * Stores [values] under the set-valued [key] (the banner value sets in [SwitchLambda]); the key
 * must be a string-set key, as those sets hold the shown values.
 */
@Suppress("UNCHECKED_CAST")
fun MutablePreferences.putSet(key: Preferences.Key<*>, values: Set<*>) {
    this[key as Preferences.Key<Set<String>>] = values as Set<String>
}
