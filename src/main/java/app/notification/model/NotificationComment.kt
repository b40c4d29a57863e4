/*
 * Minimal comment data a notification points to: its id, its post and its body text.
 */
package app.notification.model

data class NotificationComment(
    val id: Long,
    val postId: Long,
    val bodyText: String
)
