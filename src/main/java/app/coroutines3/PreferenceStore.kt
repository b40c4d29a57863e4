package app.coroutines3

import android.content.SharedPreferences

/**
 * Pairs the preferences with an optional key set; a null set places no key restriction.
 */
class PreferenceStore {
    val prefs: SharedPreferences
    val keys: Set<String>?

    constructor(prefs: SharedPreferences, keys: Set<String>?) {
        this.prefs = prefs
        this.keys = keys
    }

    /** [keys] under the name app.importdata.ImportStateCombiner reads (null: every key is imported). */
    val keySet: Set<String>? get() = keys
}
