package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

/**
 * Recipe chat item; the recipes list is required, never null.
 */
data class GeminiRecipe(
    override val id: String,
    val isAnimated: Boolean,
    /** The coach's reply the cards came from (ReplyResponse.toChatItem); ChatContent keys the card on its content. */
    val reply: ReplyResponse?,
    val recipes: List<AiRecipe>,
    val isHistory: Boolean = false
) : ChatItem()
