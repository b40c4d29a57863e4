package app.callbacks

import group.model.Post

/**
 * A group page merged with the posts made here (RefreshPostsCoroutine): the list to show and the
 * ids still only local. Typed form of what GroupPostsMergeResult holds untyped.
 */
class GroupPostsMerge(val posts: ArrayList<Post>, val pendingItemIds: Set<Long>)

/**
 * Merges a page of the group's posts from the server with the posts made on this device: a local
 * post ([localIds]) that the page does not list yet stays on top and keeps its id pending; one that
 * the page lists is taken from the page. Other posts of [currentPosts] give way to the page.
 */
fun mergeGroupPostsAndLocalIds(
    currentPosts: List<Post>,
    localIds: Set<Long>,
    remotePosts: List<Post>,
): GroupPostsMerge {
    val remoteIds = remotePosts.mapTo(HashSet()) { it.id }
    val pending = currentPosts.filter { it.id in localIds && it.id !in remoteIds }
    val posts = ArrayList<Post>(pending.size + remotePosts.size)
    posts.addAll(pending)
    posts.addAll(remotePosts)
    return GroupPostsMerge(posts, pending.mapTo(LinkedHashSet()) { it.id })
}
