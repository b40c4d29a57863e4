package profilevm

/**
 * Guess: the social profile screen's view model (profile.ProfileViewModel, the profile and its
 * posts), under the name ProfileHeaders.header is handed it by.
 */
typealias ProfileViewModel = profile.ProfileViewModel
