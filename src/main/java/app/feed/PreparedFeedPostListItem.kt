/*
 * Pairs a feed post list item with an AnimatedArcContent as its metadata source.
 */
package app.feed

import app.feed2.FeedPostListItem

internal data class PreparedFeedPostListItem(
    val item: FeedPostListItem,
    val metadataSource: AnimatedArcContent,
)
