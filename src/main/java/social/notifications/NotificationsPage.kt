/*
 * Holds one page of notifications and the cursor for fetching the next page.
 */
package social.notifications

import app.notification.model.SocialNotification

data class NotificationsPage(
    val notifications: List<SocialNotification>,
    val nextCursor: String?
)
