package app.storage

/**
 * The app's preferences, built anew from the application context on each call of
 * ObvaBexMemberProvider (kind 27). Guess: [app.migrations.AppPreferences], which is built from a context.
 */
typealias PreferencesManager = app.migrations.AppPreferences
