package prefs

/**
 * `prefs.PrefsUtils` whose getPreferences(context) the cancelled-subscription banner's close (ActionHandler case
 * 17) writes its flag to: the app's one preferences file, [storage.PreferencesProvider].
 */
typealias PrefsUtils = storage.PreferencesProvider
