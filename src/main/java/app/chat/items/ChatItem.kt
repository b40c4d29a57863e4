package app.chat.items

/**
 * An entry of the coach chat list. Every kind of entry is a subclass in this package, so a when
 * over the kinds can be exhaustive; [id] keys the entry in the list.
 */
sealed class ChatItem {
    abstract val id: String
}
