package shareables

import group.model.Post

/**
 * A group post as the share sheet takes it (app.pending's Post.toPostUiModel, GroupDetailScreen): the post's
 * [id], [authorId], [username] and [imageUrl], the [post] itself, the share [text] (the author,
 * the content and the link) and the image to share with it ([shareImageUrl], the post's image).
 */
data class ShareablePost(
    val id: Long,
    val authorId: String,
    val username: String,
    val imageUrl: String?,
    val post: Post,
    val text: String,
    val shareImageUrl: String?,
)
