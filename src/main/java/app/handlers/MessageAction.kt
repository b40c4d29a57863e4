package app.handlers

/**
 * The remembered finish report of a coach message's card (ChatContent: `MessageAction(message, 14)`
 * once the text is typed out or the card is shown), by [kind]. Guess: the report changes nothing the
 * chat reads back, so it only keeps the [message] it was made for.
 */
class MessageAction(
    val message: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
    }
}
