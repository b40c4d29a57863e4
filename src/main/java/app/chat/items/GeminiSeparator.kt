package app.chat.items

/**
 * Separator item carrying only an id and the isAnimated flag.
 */
data class GeminiSeparator(
    override val id: String,
    val isAnimated: Boolean,
    val isHistory: Boolean = false,
    /** Whether the separator was dismissed (DismissWhenIdleAction reads it). Guess: nothing dismisses one yet, so false. */
    val isDismissed: Boolean = false
) : ChatItem()
