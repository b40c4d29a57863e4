package profile

import profilemodel.Profile

/**
 * The signed-in user's social profile as the group detail and social feed screens take it
 * (SocialViewModel.currentUser): the app's [Profile].
 */
typealias UserProfile = Profile
