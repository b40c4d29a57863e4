package app.follow.ui

import app.feed2.FeedPostListItem
import app.location.permission.ShareTarget

/**
 * What the post share sheet opens with: the [post] and what is shared of it ([shareTarget]), as
 * FeedShareScreen takes them. Guess: [title] and [description] are the sheet's texts, null where
 * the screen's own (from the post) are kept.
 */
data class ShareSheetContent(
    val post: FeedPostListItem,
    val shareTarget: ShareTarget,
    val title: String?,
    val description: String?,
)
