package app.mealplan4

import app.sync3.NotificationSchedulerImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences

/**
 * The water reminder's store as NotificationsViewModel holds it: saving the preferences stores the
 * state, interval and hours and sets (or cancels) the water alarm through [scheduler].
 */
class ReportedAttributionUseCase(private val scheduler: NotificationSchedulerImpl) {
    fun updatePreferences(preferences: WaterNotificationPreferences): Response<Boolean> =
        scheduler.updateWaterNotification(preferences)
}
