package app.ui.common

import app.feed2.FeedPostListItem

/**
 * The title the share sheet (app.feed3.FeedShareScreen) shares a post under. Guess: the author's
 * trimmed username, as a group post's share text (Post.toPostUiModel) begins.
 */
fun FeedPostListItem.toPostTitle(): String = profileUsername.trim()

/**
 * The description the share sheet shares a post with. Guess: the post's trimmed text, or "" when
 * it has none, as a group post's share text follows the username with its non-blank content.
 */
fun FeedPostListItem.toPostSubtitle(): String = content.trim()
