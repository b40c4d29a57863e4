package app.notification

/** A social push, one class per payload [type] ("chat.message.created", "post.comment.new" ...). */
sealed interface NotificationEvent {
    val type: String
}
