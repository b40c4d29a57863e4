package socialpush

/**
 * A social push notification that the user tapped, as MenuActivity reads it back from the
 * notification's extras to open the social screen it is about.
 */
sealed interface SocialPushData

/** A chat message from [senderId] in [conversationId]. */
data class ChatMessagePush(val conversationId: Long, val senderId: String) : SocialPushData

/** A comment on a group's post. */
data class PostCommentPush(val groupId: Long, val postId: Long) : SocialPushData

/** A like of the user's post; [targetId] is null, the post itself is the target. */
data class PostLikePush(val groupId: Long?, val postId: Long, val targetId: Long?) : SocialPushData

/** The user was mentioned in a post, at the comment [targetId] if any. */
data class PostMentionPush(val groupId: Long?, val postId: Long, val targetId: Long?) : SocialPushData

/** A reply to the user's comment [targetId]. */
data class CommentReplyPush(val groupId: Long?, val postId: Long, val targetId: Long?) : SocialPushData

/** A like of the user's comment or reply [targetId]. */
data class CommentLikePush(val groupId: Long?, val postId: Long, val targetId: Long?) : SocialPushData

/** A new follower, or a request to follow the user. */
data object FollowerPush : SocialPushData

/** Someone visited the user's profile. */
data object ProfileVisitPush : SocialPushData

/** News of a group: a new member, a new post or an invitation. */
data class GroupPush(val groupId: Long) : SocialPushData

/** Someone asks to join the user's group. */
data object GroupRequestPush : SocialPushData

/** The user's request to join the group was accepted. */
data object GroupAcceptedPush : SocialPushData

/** The user's request to join the group was turned down. */
data object GroupRejectedPush : SocialPushData
