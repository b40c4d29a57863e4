/*
 * Holds a notifier, context and notification id. Its suspending execute passes the context and id
 * to sendFirstTrialReminder.
 */
package app.notifications3

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

class PostNotificationStepOne (
    private val notifier: Noti,
    private val context: Context,
    private val notificationId: Int
){
    suspend fun execute() {
        notifier.sendFirstTrialReminder(
            context = context,
            notificationId = notificationId
        )
    }
}
