package app.chat.items

import java.util.Date
import java.util.UUID

/**
 * Representa una cabecera de separación por fecha dentro del chat.
 */
data class DateHeader(val date: Date) : ChatListItem() {
    override val id: String = UUID.randomUUID().toString()

    // El id no es parámetro del constructor, por eso se incluye aquí a mano
    override fun equals(other: Any?): Boolean {
        // Two headers for the same date are never equal, because each instance draws its own
        // random id.
        return other is DateHeader && id == other.id && date == other.date
    }

    override fun hashCode(): Int {
        return 31 * id.hashCode() + date.hashCode()
    }

    override fun toString(): String {
        return "DateHeader(id=$id, date=$date)"
    }
}
