package app.feed3.share

import app.feed3.MelbeTroViewModel
import app.location.permission.ShareTarget

/**
 * The share sheet (FeedShareUiKt) opens with this: the first page of the profiles the current
 * owner follows, loaded afresh. [shareTarget] does not change which profiles are listed.
 * An extension in its own package (FeedShareUiKt imports it), not a member, so that the view
 * model's own call of the top-level loadFollowingProfiles(viewModel, ownerId, page, replace) in
 * app.feed3 still finds that function.
 */
fun MelbeTroViewModel.loadFollowingProfiles(shareTarget: ShareTarget) = loadChats(forceRefresh = true)
