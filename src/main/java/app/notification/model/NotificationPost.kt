/*
 * Minimal post data a notification points to: its id and its body text.
 */
package app.notification.model

data class NotificationPost(
    val id: Long,
    val bodyText: String
)
