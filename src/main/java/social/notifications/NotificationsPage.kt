package social.notifications

/**
 * One page of notifications; nextCursor is passed through as the API returns it.
 */
data class NotificationsPage(
    val notifications: List<SocialNotification>,
    val nextCursor: String?
)
