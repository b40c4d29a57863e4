/*
 * Generic chat error row; each default-built instance gets a fresh UUID id, so two such errors are
 * never equal.
 */
package app.chat.items

import java.util.UUID

/**
 * Elemento de error genérico del chat.
 */
data class ErrorMessage(
    override val id: String = UUID.randomUUID().toString(),
    val isAnimated: Boolean = false,
) : ChatItem() {
    /**
     * Prints the label "Error" instead of the class name.
     */
    override fun toString(): String {
        return "Error(id=$id, isAnimated=$isAnimated)"
    }
}
