/*
 * Gson model of a comment as the server sends it, with snake_case JSON keys mapped to camelCase
 * properties. toSocialCommentItem converts it into the app's SocialCommentItem. During that
 * conversion, timestamp strings become dates through parseFlexibleDate, and the client-side
 * reaction and pending state gets fixed starting values.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import app.comment.model.PendingCommentState
import app.comment.model.SocialCommentItem
import app.notifications4.parseFlexibleDate
import com.google.gson.annotations.SerializedName

data class CommentResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("post_id")
    val postId: Long,
    @SerializedName("author_profile_id")
    val authorProfileId: String,
    @SerializedName("author_username")
    val authorUsername: String,
    @SerializedName("author_name")
    val authorName: String,
    @SerializedName("author_photo_url")
    val authorPhotoUrl: String? = null,
    @SerializedName("parent_comment_id")
    val parentCommentId: Long? = null,
    @SerializedName("parent_comment_username")
    val parentCommentUsername: String? = null,
    @SerializedName("body_text")
    val bodyText: String,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("is_liked")
    val isLiked: Boolean = false,
    @SerializedName("is_disliked")
    val isDisliked: Boolean = false,
    @SerializedName("likes_count")
    val likesCount: Int,
    @SerializedName("dislikes_count")
    val dislikesCount: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("deleted_at")
    val deletedAt: String? = null
) {
    /**
     * A blank or whitespace-only authorName falls back to authorUsername, so a name of "  " with
     * username "ana" shows "ana". A null photo URL becomes an empty string. bodyText becomes
     * content, and parentCommentUsername becomes replyToUsername. Loading and pending are set to
     * false with PendingCommentState.None. deletedAt is parsed only when present and otherwise
     * stays null.
     */
    fun toSocialCommentItem(): SocialCommentItem {
        return SocialCommentItem(
            id = id,
            postId = postId,
            authorProfileId = authorProfileId,
            authorUsername = authorUsername,
            authorName = authorName.ifBlank { authorUsername },
            authorPhotoUrl = authorPhotoUrl.orEmpty(),
            parentCommentId = parentCommentId,
            content = bodyText,
            createdAt = createdAt.parseFlexibleDate(),
            updatedAt = updatedAt.parseFlexibleDate(),
            imageUrl = imageUrl,
            isLiked = isLiked,
            isDisliked = isDisliked,
            status = status,
            likesCount = likesCount,
            dislikesCount = dislikesCount,
            isReactionLoading = false,
            replyToUsername = parentCommentUsername,
            isPending = false,
            pendingStatus = PendingCommentState.None,
            deletedAt = deletedAt?.parseFlexibleDate()
        )
    }
}
