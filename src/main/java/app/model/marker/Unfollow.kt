package app.model.marker

import app.notification.model.SocialNotification

/**
 * Bundles a social notification with the current profile's id as DataMarker.
 */
data class Unfollow(
    val notification: SocialNotification,
    val currentProfileId: String,
) : DataMarker
