package messages

import app.chat.items.ChatItem

/**
 * The coach chat list's row key (ValueChangeCallback's chat list): the entry's [ChatItem.id], the
 * field that keys an entry in the list. [mode] is the lambda kind the compiled caller passes.
 */
class MessageKeyProvider(private val mode: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as ChatItem).id
}
