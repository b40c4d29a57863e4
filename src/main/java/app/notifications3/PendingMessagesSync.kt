/*
 * Sets up default notifications only while a current user is present.
 */
package app.notifications3

import app.sync3.NotificationSchedulerImpl
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti

class PendingMessagesSync (
    private val notifier: Noti
){
    suspend fun execute() {
        if (notifier.userRepository.getCurrentUser() != null) {
           (notifier.mealNotificationRepository as NotificationSchedulerImpl).setupDefaultNotifications()
        }
    }
}
