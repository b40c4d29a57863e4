package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.Chat
import java.util.UUID

/**
 * Item de chat basado en objetos [Chat].
 *
 * @property id Identificador único generado automáticamente.
 * @property chat Objeto [Chat] asociado al item.
 */
data class ChatItem2(val chat: Chat) : ChatListItem() {
    // ID único generado automáticamente
    override val id: String = UUID.randomUUID().toString()

    /**
     * The id is a random UUID declared in the body, so the generated equals would ignore it;
     * including it makes two items with an equal chat still differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChatItem2 && id == other.id && chat == other.chat
    }

    /**
     * Must stay consistent with equals: it mixes id and chat, as in 31 * id.hashCode() +
     * chat.hashCode().
     */
    override fun hashCode(): Int {
        return 31 * id.hashCode() + chat.hashCode()
    }

    override fun toString(): String {
        return "ChatItem(id=$id, chat=$chat)"
    }

    /** The chat message this row shows ([chat]), as the coach list reads its id. */
    val message: Chat get() = chat
}
