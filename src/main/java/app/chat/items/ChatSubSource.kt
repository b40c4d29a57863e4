package app.chat.items

/** The insight that opened the coach chat, when it was opened from one. */
enum class ChatSubSource {
    DAY_INSIGHTS,
    INSIGHT_BELDERIA,
    INSIGHT_CREATED_WITH_IA,
    INSIGHT_RECIPE;

    /** The name sent with the chat's requests and analytics (the entry's name in lower case). */
    val subSource: String get() = name.lowercase()
}
