package app.social

/**
 * The invite-friends screen's view model (it holds [InviteFriendsUIState]), under the name the
 * invite screen's jobs use; the Hilt module provides it under this name too.
 */
typealias InviteFriendsViewModel = SocialFeedViewModel
