/*
 * Wraps a social notification and the current profile's id in a DataMarker.
 */
package app.model.marker

import app.notification.model.SocialNotification

data class DeclineNotification(
    val notification: SocialNotification,
    val currentProfileId: String,
) : DataMarker
