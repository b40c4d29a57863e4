/*
 * Records that a notification was sent, by one of two exclusive paths chosen by whether a Bundle
 * was supplied.
 */
package app.notifications3

import android.os.Bundle
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.services.FirebaseMessagingServ
import app.notifications4.NotificationUtils

internal suspend fun NotificationSentLogger(
        notificationId: Int,
        value: Bundle?,
        context: FirebaseMessagingServ
    ) {
        Log.d("log event sentlogNotification", notificationId.toString())
        // Without a bundle, the id is mapped to a category, and an id with no category records
        // nothing.
        if(value == null){
            NotificationUtils.getNotificationCategory(notificationId)?.let { idEvent ->
                Log.d("log event sent idEvent", idEvent.toString())
                context.setNotificationSentUseCase.tracker.setNotificationSent(idEvent)
            }
        }else{
            Log.d("LogEvent",  "========= logEvent setNotificationSentEventCustom value $value ========")
            // A supplied bundle is logged as a custom notificationSent analytics event, and the
            // category tracker is not used.
            context.setNotificationSentCustomUseCase.analytics.logEvent(value, "notificationSent")
        }
    }
