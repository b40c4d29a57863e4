package app.feed4

import app.feed2.FeedPostListItem

/**
 * Event that shows the delete post alert.
 */
data class DeletePostAlert(
    val feedPostItem: FeedPostListItem,
    val deletedByProfileId: String?
) : FeedEvent
