package app.chat.items

/**
 * Lista de alimentos de un mensaje de Gemini.
 */
data class GeminiFoods(
    override val id: String,
    val isAnimated: Boolean,
    val foods: List<GeminiFood>,
    val isHistory: Boolean = false
) : ChatItem()
