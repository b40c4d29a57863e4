package app.chat.items

/** Where the coach chat was opened from; the screens pass it in their arguments. */
enum class ChatSource {
    CENTRAL,
    INSIGHTS,
    DAY_INSIGHTS,
    SETTINGS
}
