package app.chat.items

import java.util.UUID

/**
 * Elemento divisor utilizado para separar visualmente secciones del chat.
 */
class Divider : ChatListItem() {
    /**
     * Each divider gets a fresh random id, so no two dividers compare equal.
     */
    override val id: String = UUID.randomUUID().toString()

    /**
     * Identity rests only on id, since the class holds no other state.
     */
    override fun equals(other: Any?): Boolean {
        return other is Divider && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Divider(id=$id)"
    }
}
