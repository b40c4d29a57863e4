/*
 * A feed action that carries only the feed post list item it concerns.
 */
package app.feed

import app.feed2.FeedPostListItem

internal data class DeletePostAlert(
    val feedPostItem: FeedPostListItem,
) : FeedAction
