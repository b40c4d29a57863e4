package app.social.messages

/**
 * Search action with the entered input
 */
data class SearchQuery(val input: String) : ChatAction
