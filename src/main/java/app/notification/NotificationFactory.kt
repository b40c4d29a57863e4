/*
 * Turns a push data map into a typed notification event: the "type" entry picks a branch, each
 * branch reads its own keys, and the matching event class is built. Numeric ids go through
 * NumberParser.parseLongOrNull. If the lookup or parse of any required key yields null, the whole
 * call returns null, as it does for an absent or unknown type. The Context is used only to resolve
 * localized fallback bodies for chat messages. The object keeps no state, so calls need no order.
 */
package app.notification

import android.content.Context
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.R
import mathutil.NumberParser

object NotificationFactory {
    /**
     * Each `return null` inside a branch leaves createFromPayload itself, not just the branch, so
     * a partly read payload never yields an event. Only a branch that finishes gives the when its
     * value.
     */
    fun createFromPayload(context: Context, data: Map<String, Any?>): NotificationEvent? = when (data["type"] as String?) {
        "group.member.new" -> {
            // Required keys are checked top to bottom and the first null stops the call. For
            // example, if the group_id lookup or parse yields null, group_name and member_username
            // are never read.
            val groupId = (m_2.getTrimmedValueFromMap("group_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val groupName = m_2.getTrimmedValueFromMap("group_name", data) ?: return null
            val memberUsername = m_2.getTrimmedValueFromMap("member_username", data) ?: return null
            // The branch key equals the class's type value, "group.member.new", so the payload's
            // type is kept.
            GroupMemberNewEvent(groupId, groupName, memberUsername)
        }

        "group.post.new" -> {
            val groupId = (m_2.getTrimmedValueFromMap("group_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val groupName = m_2.getTrimmedValueFromMap("group_name", data) ?: return null
            val memberUsername = m_2.getTrimmedValueFromMap("member_username", data) ?: return null
            GroupPostNewEvent(groupId, groupName, memberUsername)
        }

        "group.join_request.new" -> {
            // Reads the same three keys as group.member.new; only the class that is built differs.
            val groupId = (m_2.getTrimmedValueFromMap("group_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val groupName = m_2.getTrimmedValueFromMap("group_name", data) ?: return null
            val memberUsername = m_2.getTrimmedValueFromMap("member_username", data) ?: return null
            GroupJoinRequestNewEvent(groupId, groupName, memberUsername)
        }

        "group.invite.new" -> {
            val groupId = (m_2.getTrimmedValueFromMap("group_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val groupName = m_2.getTrimmedValueFromMap("group_name", data) ?: return null
            // Invites read actor_username where the member branches read member_username; the
            // constructor order stays the same.
            val actorUsername = m_2.getTrimmedValueFromMap("actor_username", data) ?: return null
            GroupInviteNewEvent(groupId, groupName, actorUsername)
        }

        "post.like.new" -> {
            // Both group_id and post_id are required here, unlike the comment and reply branches,
            // where group_id may be missing.
            val groupId = (m_2.getTrimmedValueFromMap("group_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val postId = (m_2.getTrimmedValueFromMap("post_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val actorUsername = m_2.getTrimmedValueFromMap("actor_username", data) ?: return null
            PostLikePayload(groupId, postId, actorUsername)
        }

        "post.comment.new" -> {
            // group_id is optional here: a different lookup is used and there is no `?: return
            // null`. A null lookup or parse leaves groupId null, which the Long? field of
            // PostCommentEvent accepts.
            val groupId = m_2.getTrimmedStringFromMap("group_id", data)?.let { NumberParser.parseLongOrNull(it) }
            val postId = (m_2.getTrimmedValueFromMap("post_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val commentId = (m_2.getTrimmedValueFromMap("comment_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            // Read from the map directly, without the helper; an absent or null entry becomes an
            // empty string instead of rejecting the payload.
            val commentContent = data["comment_content"] as String? ?: ""
            val actorUsername = m_2.getTrimmedValueFromMap("actor_username", data) ?: return null
            PostCommentEvent(groupId, postId, commentId, commentContent, actorUsername)
        }

        "post.comment.like.new" -> {
            // All four keys are required, group_id included, unlike the post.comment.new and
            // post.comment.reply.new branches.
            val groupId = (m_2.getTrimmedValueFromMap("group_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val postId = (m_2.getTrimmedValueFromMap("post_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val commentId = (m_2.getTrimmedValueFromMap("comment_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val actorUsername = m_2.getTrimmedValueFromMap("actor_username", data) ?: return null
            CommentLikeEvent(groupId, postId, commentId, actorUsername)
        }

        "post.comment.reply.new" -> {
            // As in post.comment.new, group_id is optional and groupId may end up null.
            val groupId = m_2.getTrimmedStringFromMap("group_id", data)?.let { NumberParser.parseLongOrNull(it) }
            val postId = (m_2.getTrimmedValueFromMap("post_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val commentId = (m_2.getTrimmedValueFromMap("comment_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            // An absent or null reply_content becomes an empty string and does not block the
            // event.
            val replyContent = data["reply_content"] as String? ?: ""
            val actorUsername = m_2.getTrimmedValueFromMap("actor_username", data) ?: return null
            PostCommentReplyEvent(groupId, postId, commentId, replyContent, actorUsername)
        }

        "post.comment.reply.like.new" -> {
            // Needs the same four keys as post.comment.like.new; only the class that is built
            // differs.
            val groupId = (m_2.getTrimmedValueFromMap("group_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val postId = (m_2.getTrimmedValueFromMap("post_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val commentId = (m_2.getTrimmedValueFromMap("comment_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val actorUsername = m_2.getTrimmedValueFromMap("actor_username", data) ?: return null
            ReplyLikePayload(groupId, postId, commentId, actorUsername)
        }

        "profile.follower.new_request" -> {
            // follower_id stays the looked-up string and is not parsed to Long, unlike group, post
            // and conversation ids.
            val followerId = m_2.getTrimmedValueFromMap("follower_id", data) ?: return null
            val followerUsername = m_2.getTrimmedValueFromMap("follower_username", data) ?: return null
            ProfileFollowerNewRequestPayload(followerId, followerUsername)
        }

        "profile.follower.new" -> {
            val followerId = m_2.getTrimmedValueFromMap("follower_id", data) ?: return null
            val followerUsername = m_2.getTrimmedValueFromMap("follower_username", data) ?: return null
            ProfileFollowerNewPayload(followerId, followerUsername)
        }

        "chat.message.created" -> {
            // title, sender_id, conversation_id and message_id are required; sender_photo_url,
            // message_kind and message_timestamp may be null.
            val title = m_2.getTrimmedValueFromMap("title", data) ?: return null
            val bodyCandidate = m_2.getTrimmedValueFromMap("body", data)
            // Without a body, a text describing the shared content kind is shown instead
            val body = if (bodyCandidate == null) {
                // For example, with body absent and message_kind "image", the body is the
                // notification_shared_image_body string. An absent or unknown kind gives an empty
                // body, and the event is still built.
                when (m_2.getTrimmedStringFromMap("message_kind", data)) {
                    "group" -> context.getString(R.string.notification_shared_group_body)
                    "post" -> context.getString(R.string.notification_shared_post_body)
                    "image" -> context.getString(R.string.notification_shared_image_body)
                    "profile" -> context.getString(R.string.notification_shared_profile_body)
                    else -> ""
                }
            } else {
                bodyCandidate
            }
            // The body fallback runs before this check, so getString may already have been called
            // when a later required key makes the call return null.
            val senderId = m_2.getTrimmedValueFromMap("sender_id", data) ?: return null
            val senderPhotoUrl = m_2.getTrimmedStringFromMap("sender_photo_url", data)
            // conversation_id must parse to a Long, while sender_id and message_id stay strings.
            val conversationId = (m_2.getTrimmedValueFromMap("conversation_id", data))?.let { NumberParser.parseLongOrNull(it) } ?: return null
            val messageId = m_2.getTrimmedValueFromMap("message_id", data) ?: return null
            // message_kind is read again, so the event keeps the raw kind even when the payload
            // carried its own body.
            val messageKind = m_2.getTrimmedStringFromMap("message_kind", data)
            val messageTimestamp = m_2.getTrimmedStringFromMap("message_timestamp", data)
            ChatMessageCreatedEvent(
                title = title,
                body = body,
                senderId = senderId,
                senderPhotoUrl = senderPhotoUrl,
                conversationId = conversationId,
                messageId = messageId,
                messageKind = messageKind,
                messageTimestamp = messageTimestamp
            )
        }

        else -> null
    }
}
