/*
 * Binds a feed post to a no-argument click. By kind, the callback receives the post, its profileId
 * or its group, so the receiver must expect the matching type.
 */
package app.feed2

class PostActionClickAction(val callback: (Any?) -> Unit, val item: FeedPostListItem, val kind: Int) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                callback.invoke(item)
            }
            1 -> {
                callback.invoke(item)
            }
            2 -> {
                callback.invoke(item.profileId)
            }
            3 -> {
                callback.invoke(item.profileId)
            }
            else -> {
                callback.invoke(item.group)
            }
        }
    }
}
