package chat

/**
 * Whom the post detail sheet's chat actions address (SocialFeedContent builds it from the selected
 * post): the post's author [name] and the author slot's [id], which the post mappers fill with the
 * group the post is under.
 */
data class ChatRecipient(
    val name: String,
    val id: Long,
)
