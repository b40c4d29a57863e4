package app.chat.items

/** Where the coach chat was opened from; the screens pass it in their arguments. */
enum class ChatSource {
    CENTRAL,
    INSIGHTS,
    DAY_INSIGHTS,
    SETTINGS;

    /** The name sent with the chat's requests and analytics (the entry's name in lower case). */
    val source: String get() = name.lowercase()
}
