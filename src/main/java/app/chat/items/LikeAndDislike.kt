package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

/**
 * isLiked and isDisliked are separate flags; marginTop defaults to null.
 */
data class LikeAndDislike(
    override val id: String,
    val isAnimated: Boolean,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val marginTop: Int? = null,
    val isHistory: Boolean = false,
    /** The coach reply that the like or dislike rates. */
    val replyResponse: ReplyResponse? = null
) : ChatItem()
