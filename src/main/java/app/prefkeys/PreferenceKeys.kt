package app.prefkeys

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

/** DataStore keys made from a stored key's name (the stored-values eviction of SwitchLambda writes a set back under it). */
object PreferenceKeys {
    /** The string-set key named [name]. */
    fun stringSetKey(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)
}
