package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import social.BannerHelper
import app.comment.model.SocialCommentItem
import dates.parseFlexibleDate
import ac.b

/**
 * Wire shape of a social comment; fields with defaults may be absent from the JSON, the rest are
 * expected present.
 */
data class CommentResponse(
    @b("id")
    val id: Long,
    @b("post_id")
    val postId: Long,
    @b("author_profile_id")
    val authorProfileId: String,
    @b("author_username")
    val authorUsername: String,
    @b("author_name")
    val authorName: String,
    @b("author_photo_url")
    val authorPhotoUrl: String? = null,
    @b("parent_comment_id")
    val parentCommentId: Long? = null,
    @b("parent_comment_username")
    val parentCommentUsername: String? = null,
    @b("body_text")
    val bodyText: String,
    @b("image_url")
    val imageUrl: String? = null,
    @b("is_liked")
    val isLiked: Boolean = false,
    @b("is_disliked")
    val isDisliked: Boolean = false,
    @b("likes_count")
    val likesCount: Int,
    @b("dislikes_count")
    val dislikesCount: Int,
    @b("status")
    val status: String,
    @b("created_at")
    val createdAt: String,
    @b("updated_at")
    val updatedAt: String,
    @b("deleted_at")
    val deletedAt: String? = null
) {
    /**
     * Maps to the UI item with client-only state reset: not animated, not saved, no banner.
     */
    fun toSocialCommentItem(): SocialCommentItem {
        // A blank author name falls back to the username, a null photo becomes an empty string,
        // and deletedAt is parsed only when present.
        return SocialCommentItem(
            id = id,
            postId = postId,
            authorProfileId = authorProfileId,
            authorUsername = authorUsername,
            authorName = authorName.ifBlank { authorUsername },
            authorPhotoUrl = authorPhotoUrl.orEmpty(),
            parentCommentId = parentCommentId,
            bodyText = bodyText,
            createdAt = createdAt.parseFlexibleDate(),
            updatedAt = updatedAt.parseFlexibleDate(),
            imageUrl = imageUrl,
            isLiked = isLiked,
            isDisliked = isDisliked,
            status = status,
            likesCount = likesCount,
            dislikesCount = dislikesCount,
            animateIn = false,
            parentCommentUsername = parentCommentUsername,
            isSaved = false,
            banner = BannerHelper.None,
            deletedAt = deletedAt?.parseFlexibleDate()
        )
    }
}
