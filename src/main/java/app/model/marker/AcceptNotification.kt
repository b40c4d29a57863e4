/*
 * Pairs a social notification with the current profile's id as a DataMarker value.
 */
package app.model.marker

import app.notification.model.SocialNotification

data class AcceptNotification(
    val notification: SocialNotification,
    val currentProfileId: String,
) : DataMarker
