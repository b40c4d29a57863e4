package app.social.routes

/**
 * A navigation into the social screens asked for from outside them (a notification, a deep link,
 * a post shared to a chat). Those opened from outside the app start a fresh back stack; the
 * pending post navigations say themselves whether they do.
 */
sealed class ExternalNavigation {
    open fun shouldClearBackStack(): Boolean = true

    data object Home : ExternalNavigation()

    data class MemberPost(val id: Long) : ExternalNavigation()

    data class MyPost(val id: Long) : ExternalNavigation()

    data class Chat(val conversationId: Long, val senderId: String) : ExternalNavigation()

    data class PendingPostNavigation(
        val groupId: Long,
        val postId: Long,
        val clearBackStack: Boolean,
    ) : ExternalNavigation() {
        override fun shouldClearBackStack(): Boolean = clearBackStack
    }

    /** A comment or reply of a post; a null [groupId] is looked up from the post. */
    data class PendingPostCommentNavigation(
        val groupId: Long?,
        val postId: Long,
        val commentId: Long,
        val isReply: Boolean,
    ) : ExternalNavigation() {
        override fun shouldClearBackStack(): Boolean = false
    }
}
