/*
 * Records a sent notification through the tracker by its category, like the logger's no-bundle
 * path but without log output; ids with no category are ignored.
 */
package app.notifications3

import com.dalrivo.technologies.Draleto.refactor.core.services.FirebaseMessagingServ
import app.notifications4.NotificationUtils

internal suspend fun NotificationSentMarker(
        notificationId: Int,
        context: FirebaseMessagingServ
    ) {
        NotificationUtils.getNotificationCategory(notificationId)?.let { idEvent ->
            context.setNotificationSentUseCase.tracker.setNotificationSent(idEvent)
        }
    }
