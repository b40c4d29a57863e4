package app.chat.items

import java.util.UUID

/**
 * Agrupa varios mensajes de Gemini en un solo elemento.
 */
data class GeminiGroupMessage(
    override val id: String = UUID.randomUUID().toString(),
    val isAnimated: Boolean = false,
    val isVisible: Boolean = true,
    val geminiMessages: List<ChatItem>,
    val isHistory: Boolean = false
) : ChatItem() {
    /** A visible group of [items] with a new id. */
    constructor(items: List<ChatItem>) : this(geminiMessages = items)

    /** The messages of the group: [geminiMessages]. */
    val items: List<ChatItem> get() = geminiMessages
}
