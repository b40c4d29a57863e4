package app.chat.items

/**
 * Mensaje de error de actualización, identificado por [id].
 */
data class ErrorUpdateMessage(
    override val id: String,
    val isAnimated: Boolean = false,
) : ChatItem() {
    /**
     * Overridden so the generated data-class text reads "ErrorUpdate" rather than
     * "ErrorUpdateMessage".
     */
    override fun toString(): String {
        return "ErrorUpdate(id=$id, isAnimated=$isAnimated)"
    }
}
