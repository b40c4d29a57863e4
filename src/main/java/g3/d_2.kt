package g3

/**
 * A preference key under its compiled name (SwitchLambda kind 7 casts the stored entries' keys to it;
 * ArgumentMappers prints its name): DataStore's [androidx.datastore.preferences.core.Preferences.Key].
 */
typealias d_2 = androidx.datastore.preferences.core.Preferences.Key<*>
