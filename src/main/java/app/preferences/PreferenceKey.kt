package app.preferences

/** `app.preferences.PreferenceKey` of the data import (ImportStateCombiner): DataStore's [androidx.datastore.preferences.core.Preferences.Key]. */
typealias PreferenceKey<T> = androidx.datastore.preferences.core.Preferences.Key<T>
