package priveria

/**
 * The family plan (PriveRia) screens' view model: the profile settings view model, which holds the
 * plan's state and removes its members (SettingsPriveRiaFragment holds it as its priveRiaViewModel).
 */
typealias PriveRiaViewModel = app.profile.fragments.ProfileSettingsViewModel
