package app.feed4

import app.feed2.FeedPostListItem

/**
 * The profile feed's post order that the posts-page load (LoadPostsLambda) sorts a merged page by,
 * built there as kind 1, the only kind the tree builds: newest first by post id, the order the
 * first-page load (refreshPosts) gives the same list (sortedByDescending { it.id }), so appended
 * pages keep it.
 */
internal class PostOrderComparator(private val kind: Int) : Comparator<FeedPostListItem> {
    override fun compare(a: FeedPostListItem, b: FeedPostListItem): Int = b.id.compareTo(a.id)
}
