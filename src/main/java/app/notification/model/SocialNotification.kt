/*
 * One social event notification: its type, the optional actor, group, post and comment it
 * concerns, its creation time and its read time.
 */
package app.notification.model

import group.model.Group2
import profilemodel.Profile
import java.util.Date

data class SocialNotification(
    val id: Long,
    val type: SocialEventType,
    val actor: Profile?,
    val group: Group2?,
    val post: NotificationPost?,
    val comment: NotificationComment?,
    val createdAt: Date,
    val readAt: Date?
)
