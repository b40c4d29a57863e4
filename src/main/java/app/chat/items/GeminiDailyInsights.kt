package app.chat.items

/**
 * Conjunto de insights diarios generados por Gemini agrupados en fortalezas y mejoras.
 */
data class GeminiDailyInsights(
    override val id: String,
    val isAnimated: Boolean,
    val improvementsTitle: String?,
    val positivesTitle: String?,
    val improvements: List<GeminiBasicText>,
    val positives: List<GeminiBasicText>,
    val isHistory: Boolean = false
) : ChatItem()

/** The coach's review of a day: the day insights under the name the chat history uses. */
typealias DailyReview = GeminiDailyInsights
