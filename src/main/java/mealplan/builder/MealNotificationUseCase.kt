/*
 * Passes meal-reminder saves and a global alarm cancel straight to the notification scheduler,
 * with no logic of its own.
 */
package mealplan.builder

import app.sync3.NotificationSchedulerImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MealNotificationUseCase @Inject constructor(
    private val notificationRepository: NotificationSchedulerImpl
) {
    /**
     * Returns the scheduler's Response unchanged; the star projection leaves its payload type open
     * to callers.
     */
    fun saveMealNotification(mealNotification: MealNotificationModel): Response<*> {
        return notificationRepository.updateMealNotification(mealNotification)
    }

    /** Cancels every reminder alarm the scheduler sets ([NotificationSchedulerImpl.cancelAllNotifications]); the stored preferences stay. */
    fun cancelAllNotifications() = notificationRepository.cancelAllNotifications()
}
