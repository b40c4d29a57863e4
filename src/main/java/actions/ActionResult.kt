package actions

/**
 * What a screen's action asks of it when it finishes (MultiCollector mode 3): show a message and stay open,
 * hand the message to the main screen and close, or only close.
 */
sealed interface ActionResult

/** Shows [message] on this screen's snackbar; the screen stays open. */
data class ShowMessage(val message: String) : ActionResult

/** Posts [message] to the main screen, so it is still shown after this screen closes, then closes. */
data class PostMessageAndClose(val message: String) : ActionResult

/** Closes the screen without a message. */
data object Close : ActionResult
