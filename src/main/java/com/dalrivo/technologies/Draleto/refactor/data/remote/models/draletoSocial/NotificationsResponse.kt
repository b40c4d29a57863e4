package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import app.notification.model.NotificationComment
import app.notification.model.NotificationPost
import app.notification.model.SocialEventType
import app.notification.model.SocialNotification
import app.notifications4.parseFlexibleDate
import com.google.gson.annotations.SerializedName

/** One page of the profile's notifications; nextCursor requests the following page. */
data class NotificationsResponse(
    @SerializedName("notifications") val notifications: List<NotificationResponse>,
    @SerializedName("next_cursor") val nextCursor: String? = null,
) {
    /** Notifications of event types the app does not know are left out. */
    fun toSocialNotifications(): List<SocialNotification> = notifications.mapNotNull { it.toSocialNotification() }
}

/** Wire shape of one notification; each event type fills only some of actor, group, post and comment. */
data class NotificationResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String,
    @SerializedName("actor") val actor: ProfileSummaryResponse? = null,
    @SerializedName("group") val group: GroupResponse? = null,
    @SerializedName("post") val post: NotificationPostResponse? = null,
    @SerializedName("comment") val comment: NotificationCommentResponse? = null,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("read_at") val readAt: String? = null,
) {
    fun toSocialNotification(): SocialNotification? {
        val eventType = SocialEventType.fromValue(type) ?: return null
        return SocialNotification(
            id = id,
            type = eventType,
            actor = actor?.toProfile(),
            group = group?.toGroup(),
            post = post?.let { NotificationPost(it.id, it.bodyText.orEmpty()) },
            comment = comment?.let { NotificationComment(it.id, it.postId, it.bodyText.orEmpty()) },
            createdAt = createdAt.parseFlexibleDate(),
            readAt = readAt?.parseFlexibleDate(),
        )
    }
}

/** The post a notification is about. */
data class NotificationPostResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("body_text") val bodyText: String? = null,
)

/** The comment a notification is about, with its post. */
data class NotificationCommentResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("post_id") val postId: Long,
    @SerializedName("body_text") val bodyText: String? = null,
)
