/*
 * Holds a notifier, context and notification id. Its suspending execute passes the context and id
 * to the notifier's scheduleWeekendNotification.
 */
package app.notifications3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

class PostNotificationStepFour (
    private val notifier: Noti,
    private val context: Context,
    private val notificationId: Int
){
    suspend fun execute() {
        notifier.scheduleWeekendNotification(
            context = context,
            notificationId = notificationId
        )
    }
}
