package groupdetailmain

import app.callbacks.SocialFeedViewModel

/**
 * The group detail screen's view model (app.pending.GroupDetailScreen, one per group): [SocialFeedViewModel], which
 * holds the group's [app.callbacks.GroupDetailUIState], loads its posts and handles its buttons.
 */
typealias GroupDetailViewModel = SocialFeedViewModel
