package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

/**
 * Lista de alimentos de un mensaje de Gemini.
 */
data class GeminiFoods(
    override val id: String,
    val isAnimated: Boolean,
    /** The coach's reply the cards came from (ReplyResponse.toChatItem); ChatContent keys the card on its content. */
    val reply: ReplyResponse?,
    val foods: List<GeminiFood>,
    val isHistory: Boolean = false
) : ChatItem()
