package app.helpers

/** `app.helpers.PreferencesEditor` of the stored-values eviction (SwitchLambda): DataStore's [androidx.datastore.preferences.core.MutablePreferences]. */
typealias PreferencesEditor = androidx.datastore.preferences.core.MutablePreferences
