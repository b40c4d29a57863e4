package app.chat.items

/** The insight that opened the coach chat, when it was opened from one. */
enum class ChatSubSource {
    DAY_INSIGHTS,
    INSIGHT_BELDERIA,
    INSIGHT_CREATED_WITH_IA,
    INSIGHT_RECIPE
}
