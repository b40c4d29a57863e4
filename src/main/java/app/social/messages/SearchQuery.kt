package app.social.messages

/**
 * Search action with the entered input
 */
data class Search(val input: String) : ActionCallback
