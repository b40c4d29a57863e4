package socialpush

import android.content.Context
import app.notification.ChatMessageCreatedEvent
import app.notification.CommentLikeEvent
import app.notification.GroupInviteNewEvent
import app.notification.GroupJoinRequestNewEvent
import app.notification.GroupMemberNewEvent
import app.notification.GroupPostNewEvent
import app.notification.NotificationFactory
import app.notification.PostCommentEvent
import app.notification.PostCommentReplyEvent
import app.notification.PostLikePayload
import app.notification.ProfileFollowerNewPayload
import app.notification.ProfileFollowerNewRequestPayload
import app.notification.ReplyLikePayload

/**
 * Reads a tapped social notification back from its extras. The messaging service put the push's
 * payload there under the same keys ("type" is its socialPushType), so the payload is parsed as the
 * service parsed it ([NotificationFactory]) and told as the screen it opens.
 */
object SocialPushParser {

    /** The push that [values] carry, or null when they are no social push (or lack an id). */
    fun parse(context: Context, values: Map<String, String>): SocialPushData? =
        when (val event = NotificationFactory.createFromPayload(context, values)) {
            null -> null
            is ChatMessageCreatedEvent -> ChatMessagePush(event.conversationId, event.senderId)
            // A comment outside a group opens the post at that comment, the group looked up later.
            is PostCommentEvent -> event.groupId?.let { PostCommentPush(it, event.postId) }
                ?: CommentReplyPush(null, event.postId, event.commentId)
            is PostLikePayload -> PostLikePush(event.groupId, event.postId, null)
            is PostCommentReplyEvent -> CommentReplyPush(event.groupId, event.postId, event.commentId)
            is CommentLikeEvent -> CommentLikePush(event.groupId, event.postId, event.commentId)
            is ReplyLikePayload -> CommentLikePush(event.groupId, event.postId, event.commentId)
            is ProfileFollowerNewPayload, is ProfileFollowerNewRequestPayload -> FollowerPush
            is GroupPostNewEvent -> GroupPush(event.groupId)
            is GroupMemberNewEvent -> GroupPush(event.groupId)
            is GroupInviteNewEvent -> GroupPush(event.groupId)
            is GroupJoinRequestNewEvent -> GroupRequestPush
        }
}
