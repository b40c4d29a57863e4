package app.helpers

/** `app.helpers.PreferenceKey` of the stored-values eviction (SwitchLambda): a DataStore key, [androidx.datastore.preferences.core.Preferences.Key] (name). */
typealias PreferenceKey = androidx.datastore.preferences.core.Preferences.Key<*>
