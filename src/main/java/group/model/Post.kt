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
{
    // The post under the names the share sheet's post row reads (ProgressStateSetterLambda, case 25),
    // in the order the feed row builds it from the same post (app/feed3/ContentSlotLambda).
    val authorId: String get() = profileId
    val authorName: String get() = profileUsername
    val authorPicture: String get() = profilePhotoUrl
    val groupPicture: String get() = groupPhotoUrl
    val text: String get() = content
    val imageUrl: String? get() = photo
    val likeCount: Int get() = numLikes
    val commentCount: Int get() = numComments

    /** Edited once its edit time differs from its creation time (see above: updatedAt defaults to createdAt). */
    val isEdited: Boolean get() = updatedAt != createdAt

    /** Hidden when banned; the feed row shows only posts that are not BANNED (ContentSlotLambda). */
    val isHidden: Boolean get() = status == PostStatus.BANNED

    /**
     * Share count, saved and pinned flags, which the share sheet's row reads and the server's post
     * does not carry here: none shared, not saved, not pinned until a caller sets them.
     */
    var shareCount: Int = 0
    var isSaved: Boolean = false
    var isPinned: Boolean = false
}
