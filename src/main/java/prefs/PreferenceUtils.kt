package prefs

/** The app's SharedPreferences file under the name the plan cards read it by ([storage.PreferencesProvider]). */
typealias PreferenceUtils = storage.PreferencesProvider
