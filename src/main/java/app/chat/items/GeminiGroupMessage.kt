package app.chat.items

import java.util.UUID

/**
 * Agrupa varios mensajes de Gemini en un solo elemento.
 */
data class GeminiGroupMessage(
    override val id: String = UUID.randomUUID().toString(),
    val isAnimated: Boolean = false,
    val isVisible: Boolean = true,
    val geminiMessages: List<ChatItem>
) : ChatItem()
