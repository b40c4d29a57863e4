package app.mapping

import app.feed.ImageAspect
import app.feed2.FeedPostListItem
import coil.size.Dimension
import coil.size.Size
import group.model.Group
import group.model.Post

/**
 * The feed row of this post, its image of [imageSize] (the service's size or the one read from the
 * image; null when unknown, which leaves the row's size, ratio and orientation empty).
 */
fun Post.toFeedPostListItem(imageSize: Size?): FeedPostListItem {
    val width = (imageSize?.width as? Dimension.Pixels)?.px?.takeIf { it > 0 }
    val height = (imageSize?.height as? Dimension.Pixels)?.px?.takeIf { it > 0 }
    val aspectRatio = if (width != null && height != null) width.toFloat() / height else null
    return FeedPostListItem(
        id = id,
        profileId = profileId,
        profileUsername = profileUsername,
        profilePhotoUrl = profilePhotoUrl,
        group = Group(groupId, groupPhotoUrl, groupName),
        content = content,
        photoUrl = photo,
        imageWidth = width.takeIf { aspectRatio != null },
        imageHeight = height.takeIf { aspectRatio != null },
        imageAspectRatio = aspectRatio,
        imageOrientation = aspectRatio?.let {
            when {
                it > 1f -> ImageAspect.LANDSCAPE
                it < 1f -> ImageAspect.PORTRAIT
                else -> ImageAspect.SQUARE
            }
        },
        createdAtMillis = createdAt.time,
        numLikes = numLikes,
        numDislikes = numDislikes,
        numComments = numComments,
        isLiked = isLiked,
        isDisliked = isDisliked,
        isReactionLoading = isReactionLoading,
        authorIsPremium = authorIsPremium,
        isSuggested = isSuggested,
    )
}
