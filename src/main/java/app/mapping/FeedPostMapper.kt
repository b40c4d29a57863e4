package app.mapping

import app.feed.ImageSize
import app.feed2.FeedPostListItem
import group.model.Group
import group.model.Post

/**
 * The feed row of this post, its image of [imageSize] (the service's size or the one read from the
 * image; null when unknown, which leaves the row's size, ratio and orientation empty).
 */
fun Post.toFeedPostListItem(imageSize: ImageSize?): FeedPostListItem {
    val knownSize = imageSize?.takeIf { it.width > 0 && it.height > 0 }
    val width = knownSize?.width
    val height = knownSize?.height
    val aspectRatio = knownSize?.aspectRatio()
    return FeedPostListItem(
        id = id,
        profileId = profileId,
        profileUsername = profileUsername,
        profilePhotoUrl = profilePhotoUrl,
        group = Group(groupId, groupPhotoUrl, groupName),
        content = content,
        photoUrl = photo,
        imageWidth = width,
        imageHeight = height,
        imageAspectRatio = aspectRatio,
        imageOrientation = knownSize?.aspect(),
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
