package app.profile

/**
 * The profile settings view model (profile, account and family plan state) under the name the
 * family-plan callbacks read it by.
 */
typealias ProfileViewModel = app.profile.fragments.ProfileSettingsViewModel
