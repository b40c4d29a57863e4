/*
 * Immutable snapshot of a notifications screen: loading flags, an error, the loaded notifications
 * with a paging cursor, an unread counter, and id sets for notifications being marked or having an
 * action processed. Its helpers return updated copies, so callers replace the whole state in one
 * step.
 */
package app.model.marker

import app.notification.model.SocialNotification
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure

data class NotificationsUIState(
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val errorFailure: SocialFailure?,
    val errorMessage: String?,
    val notifications: List<SocialNotification>,
    val nextCursor: String?,
    val unreadNotificationsCount: Int,
    val markingNotificationIds: Set<Long>,
    val processingNotificationActionIds: Set<Long>,
) {
    /** The screen before the first page loads: no notifications, nothing unread or in progress. */
    constructor() : this(false, false, null, null, emptyList(), null, 0, emptySet(), emptySet())

    /**
     * Drops every notification with this id. If none matched, removed is null and the counter
     * still falls by one, clamped at zero: 0 stays 0 and 3 becomes 2.
     */
    fun removeNotification(id: Long): NotificationsUIState {
        val removed = notifications.firstOrNull { it.id == id }
        val updated =
            notifications.filterNot { it.id == id }
        // The unread counter only drops when the removed notification had not been read.
        return copy(
            notifications = updated,
            unreadNotificationsCount = if (removed?.readAt == null) {
                (unreadNotificationsCount - 1).takeIf { it >= 0 } ?: 0
            } else {
                unreadNotificationsCount
            },
        )
    }

    /**
     * Swaps in the given notification wherever ids match and keeps the list order; with no match
     * the contents are unchanged.
     */
    fun replaceNotification(notification: SocialNotification): NotificationsUIState = copy(
        notifications =
            notifications.map {
                if (it.id ==
                    notification.id
                ) {
                    notification
                } else {
                    it
                }
            },
    )
}
