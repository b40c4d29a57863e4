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
) : ChatItem() {
    /** The review's two parts as the chat prints them: the improvements, then the positives (titles and item texts). */
    val firstTitle: String get() = improvementsTitle.orEmpty()
    val firstItems: List<String> get() = improvements.map { it.reply?.content.orEmpty() }
    val secondTitle: String get() = positivesTitle.orEmpty()
    val secondItems: List<String> get() = positives.map { it.reply?.content.orEmpty() }
}

/** The coach's review of a day: the day insights under the name the chat history uses. */
typealias DailyReview = GeminiDailyInsights
