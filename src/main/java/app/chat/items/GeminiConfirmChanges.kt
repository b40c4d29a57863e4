package app.chat.items

/**
 * Colección de cambios sugeridos por Gemini que requieren confirmación.
 */
data class GeminiConfirmChanges(
    override val id: String,
    val isAnimated: Boolean,
    val actions: List<GeminiConfirmChange>?,
    val type: String,
    val isHistory: Boolean = false
) : ChatItem()
