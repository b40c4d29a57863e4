package app.chat.items

/**
 * Recipe chat item; the recipes list is required, never null.
 */
data class GeminiRecipe(
    override val id: String,
    val isAnimated: Boolean,
    val recipes: List<AiRecipe>,
    val isHistory: Boolean = false
) : ChatItem()
