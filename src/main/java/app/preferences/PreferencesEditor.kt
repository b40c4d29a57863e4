package app.preferences

/** `app.preferences.PreferencesEditor` of the data import and the drawing lambdas: DataStore's [androidx.datastore.preferences.core.MutablePreferences]. */
typealias PreferencesEditor = androidx.datastore.preferences.core.MutablePreferences
