/*
 * True only when the flag is set and feedPosts holds 20 or more.
 */
package app.feed

class LargeListCheck : suspend (FeedUiState, Boolean) -> Boolean {
    override suspend fun invoke(p1: FeedUiState, p2: Boolean): Boolean =
        p2 && p1.feedPosts.size >= 20
}
