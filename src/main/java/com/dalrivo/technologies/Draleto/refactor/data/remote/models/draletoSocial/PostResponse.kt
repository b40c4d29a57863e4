package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import app.notifications4.parseFlexibleDate
import com.google.gson.annotations.SerializedName
import group.model.Post

/**
 * Wire shape of a post, in the service's names as its comments use them; fields with defaults may
 * be absent from the JSON.
 */
data class PostResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("group_id") val groupId: Long,
    @SerializedName("group_name") val groupName: String = "",
    @SerializedName("group_photo_url") val groupPhotoUrl: String? = null,
    @SerializedName("author_profile_id") val authorProfileId: String = "",
    @SerializedName("author_username") val authorUsername: String = "",
    @SerializedName("author_name") val authorName: String = "",
    @SerializedName("author_photo_url") val authorPhotoUrl: String? = null,
    @SerializedName("author_is_premium") val authorIsPremium: Boolean = false,
    @SerializedName("body_text") val bodyText: String = "",
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("image_width") val imageWidth: Int? = null,
    @SerializedName("image_height") val imageHeight: Int? = null,
    @SerializedName("likes_count") val likesCount: Int = 0,
    @SerializedName("dislikes_count") val dislikesCount: Int = 0,
    @SerializedName("comments_count") val commentsCount: Int = 0,
    @SerializedName("is_liked") val isLiked: Boolean = false,
    @SerializedName("is_disliked") val isDisliked: Boolean = false,
    @SerializedName("status") val status: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("deleted_at") val deletedAt: String? = null,
) {
    /** The feed's post; a missing creation time is now, a blank author name falls back to the username. */
    fun toPost(): Post {
        val created = createdAt?.parseFlexibleDate() ?: java.util.Date()
        return Post(
            id = id, profileId = authorProfileId, profileUsername = authorUsername,
            profileName = authorName.ifBlank { authorUsername }, profilePhotoUrl = authorPhotoUrl.orEmpty(),
            groupId = groupId, groupName = groupName, groupPhotoUrl = groupPhotoUrl.orEmpty(),
            content = bodyText, photo = imageUrl, imageWidth = imageWidth, imageHeight = imageHeight,
            numLikes = likesCount, numDislikes = dislikesCount, numComments = commentsCount,
            isLiked = isLiked, isDisliked = isDisliked, createdAt = created,
            updatedAt = updatedAt?.parseFlexibleDate() ?: created, deletedAt = deletedAt?.parseFlexibleDate(),
            status = PostStatus.fromValue(status), authorIsPremium = authorIsPremium,
        )
    }
}
