package app.errors

/**
 * The text a feed keeps for a failed posts load (GroupDetailUIState.postsError): the failure's own
 * message, or its class name when it has none, so that a failure never reads as blank (a blank
 * postsError means "no error" to the paging).
 */
fun Throwable.toFeedMessage(): String = message?.takeIf { it.isNotBlank() } ?: javaClass.simpleName
