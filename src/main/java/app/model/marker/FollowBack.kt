/*
 * Holds a social notification with the current profile's id, marked as DataMarker.
 */
package app.model.marker

import app.notification.model.SocialNotification

data class FollowBack(
    val notification: SocialNotification,
    val currentProfileId: String,
) : DataMarker
