package group.model

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import java.util.Date

/**
 * updatedAt defaults to createdAt, so a post built without an edit time counts as unedited. A new
 * post starts PENDING with no reactions or loading flag set, and image size stays null when
 * unknown.
 */
data class Post(
    val id: Long,
    val profileId: String,
    val profileUsername: String,
    val profileName: String = "",
    val profilePhotoUrl: String,
    val groupId: Long,
    val groupName: String,
    val groupPhotoUrl: String,
    val content: String,
    val photo: String?,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
    val numLikes: Int,
    val numDislikes: Int,
    val numComments: Int,
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false,
    val isReactionLoading: Boolean = false,
    val createdAt: Date,
    val updatedAt: Date = createdAt,
    val deletedAt: Date? = null,
    val status: PostStatus = PostStatus.PENDING,
    val authorIsPremium: Boolean,
    val isSuggested: Boolean = false
)
