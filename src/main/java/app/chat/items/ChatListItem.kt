package app.chat.items

/** An entry of the coach's list of chats; [key] is its key in the lazy list. */
abstract class ChatListItem {
    abstract val id: String

    fun key(): String = id
}
