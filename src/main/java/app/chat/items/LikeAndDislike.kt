package app.chat.items

/**
 * isLiked and isDisliked are separate flags; marginTop defaults to null.
 */
data class LikeAndDislike(
    override val id: String,
    val isAnimated: Boolean,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val marginTop: Int? = null,
    val isHistory: Boolean = false
) : ChatItem()
