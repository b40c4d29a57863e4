package viewmodels

/**
 * Guess: the profile settings view model (the user's profile and its actions), under the name
 * ProfileSections.actions is handed it by.
 */
typealias ProfileViewModel = app.profile.fragments.ProfileSettingsViewModel
