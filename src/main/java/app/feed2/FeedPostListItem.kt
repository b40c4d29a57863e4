package app.feed2

import app.feed.ImageAspect
import app.social.reactions.ReactionType
import group.model.Group
import app.reactions.ReactionState
import app.reactions.withReactionChange

/**
 * createdAtMillis defaults to the moment of construction, so a copy keeps the original time while
 * a newly built item gets a fresh one.
 */
data class FeedPostListItem(
    val id: Long,
    val profileId: String,
    val profileUsername: String,
    val profilePhotoUrl: String,
    val group: Group,
    val content: String,
    val photoUrl: String?,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
    val imageAspectRatio: Float? = null,
    val imageOrientation: ImageAspect? = null,
    val createdAtMillis: Long = System.currentTimeMillis(),
    val numLikes: Int = 0,
    val numDislikes: Int = 0,
    val numComments: Int = 0,
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false,
    val isReactionLoading: Boolean = false,
    val isVisible: Boolean = true,
    val isPosting: Boolean = false,
    val authorIsPremium: Boolean = false,
    val isSuggested: Boolean,
    /** A post the user created on this device and the feed put in front until a loaded page holds it. */
    val isLocallyCreated: Boolean = false
) {
    /** The post's server id, as the feed's actions and events name it. */
    val postId: Long get() = id

    /** A post still being uploaded is shown dimmed and without its menu. */
    val isPending: Boolean get() = isPosting

    /** The fields under the names the post row, its image click and the feed's sort read them. */
    val text: String get() = content
    val imageUrl: String? get() = photoUrl
    val aspectRatio: Float? get() = imageAspectRatio
    val userName: String get() = profileUsername
    val userPhotoUrl: String get() = profilePhotoUrl
    val createdAt: Long get() = createdAtMillis

    /** The badge beside the author's name: a premium author, as Profile.isVerified. */
    val isVerified: Boolean get() = authorIsPremium

    /**
     * The group a post is posted under, as the share sheet reads it (StateSetterLambda kind 26 builds
     * ShareSheetIds(postId, author.id), a group id): the post mappers fill this slot with the group
     * (PostEntity.toPostUiModel's PostAuthor(groupId, ...)).
     */
    val author: Group get() = group

    /**
     * Whether the row shows the label chip beside the name (PostItemVisibilityContent). Guess: the
     * suggested flag, the one field of the post that no row reads otherwise.
     */
    val showLabel: Boolean get() = isSuggested

    /**
     * The post after the viewer's reaction went from [old] to [new] (null: none): the old reaction's
     * count drops, the new one's rises (never below zero) and the flags show [new]. The feed applies it
     * at once and, when the request fails, again with the two swapped.
     */
    fun withReactionChange(old: ReactionType?, new: ReactionType?): FeedPostListItem {
        if (old == new) return this
        val counts = ReactionState(numLikes, numDislikes, isLiked, isDisliked).withReactionChange(old, new)
        return copy(
            numLikes = counts.numLikes,
            numDislikes = counts.numDislikes,
            isLiked = counts.isLiked,
            isDisliked = counts.isDisliked
        )
    }

    /** The post's comment count as the social feed's counts read it (server count, before local additions): [numComments]. */
    val commentCount: Int get() = numComments

    /** The author's name as the social feed's post sheet reads it: [profileUsername], as group.model.Post.authorName. */
    val authorName: String get() = profileUsername

    /** The image's size in pixels as the feed's image viewer reads it (BannerHost: the ratio width over height when none is stored): [imageWidth], [imageHeight]. */
    val width: Int? get() = imageWidth
    val height: Int? get() = imageHeight

    companion object {
        /**
         * [copy] in the compiled default-mask form (FunctionDispatcher's kind 14): a set bit n of [mask]
         * keeps field n (constructor order) of [item], a clear bit takes the value passed for it; fields
         * outside 13..19 always keep [item]'s. Kind 14 clears only bit 17: the post with
         * [isReactionLoading] false. Guess: the two leading nulls stand for masked fields and are unread.
         */
        @Suppress("UNUSED_PARAMETER")
        fun copyWithDefaults(
            item: FeedPostListItem, skipped1: Any?, skipped2: Any?, numDislikes: Int, numComments: Int,
            isLiked: Boolean, isDisliked: Boolean, isReactionLoading: Boolean, isVisible: Boolean,
            isPosting: Boolean, mask: Int
        ): FeedPostListItem {
            fun keeps(bit: Int) = mask and (1 shl bit) != 0
            return item.copy(
                numDislikes = if (keeps(13)) item.numDislikes else numDislikes,
                numComments = if (keeps(14)) item.numComments else numComments,
                isLiked = if (keeps(15)) item.isLiked else isLiked,
                isDisliked = if (keeps(16)) item.isDisliked else isDisliked,
                isReactionLoading = if (keeps(17)) item.isReactionLoading else isReactionLoading,
                isVisible = if (keeps(18)) item.isVisible else isVisible,
                isPosting = if (keeps(19)) item.isPosting else isPosting
            )
        }
    }
}
