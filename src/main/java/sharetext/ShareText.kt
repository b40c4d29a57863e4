package sharetext

import shareables.ShareablePost

/**
 * The share sheet's title for [post] when its share data carries none (GroupDetailScreen's ShareBottomSheet): the
 * post's share [ShareablePost.text], which Post.toPostUiModel also gives as the title.
 */
fun shareTitle(post: ShareablePost): String = post.text

/**
 * The share sheet's message for [post] when its share data carries none (GroupDetailScreen's ShareBottomSheet): the
 * post's share [ShareablePost.text] (the author, the content and the link), as Post.toPostUiModel gives it.
 */
fun shareMessage(post: ShareablePost): String = post.text
