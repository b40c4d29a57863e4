package chat

/**
 * A recipe card of a coach reply ([app.chat.items.AiRecipe]) under the name the chat list's keys
 * cast it to, as ReplyResponse builds it.
 */
typealias GroupViewModel = app.chat.items.AiRecipe
