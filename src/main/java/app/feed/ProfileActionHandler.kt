/*
 * Reloads the feed, comments and reactions for the current user after a profile action; only
 * PROFILE_CHANGED also scrolls the feed to the top.
 */
package app.feed

import app.social.state.ProfileAction

internal class ProfileActionHandler(
    private val viewModel: FeedViewModel
) {
    suspend operator fun invoke(action: ProfileAction) {
        // Nothing is reloaded when there is no current user.
        val profile = viewModel.currentUser ?: return
        when (action) {
            ProfileAction.PROFILE_CHANGED -> viewModel.loadFeed(profile, fromRefresh = true, scrollToTop = true)
            else -> viewModel.loadFeed(profile, fromRefresh = true, scrollToTop = false)
        }
        viewModel.loadComments(profile.id)
        viewModel.loadReactions(profile.id)
    }
}
