/*
 * Switches the water reminder off, saves the whole notification preferences, then asks
 * NotificationSchedulerImpl to reschedule water notifications. The action's data is not read, so
 * any action triggers the same change; a missing model or missing preferences give
 * InconsistentData.
 */
package app.obrilor

import android.util.Log
import app.chat.items.GeminiAction
import app.notifications4.deepCopySerializable
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.core.ResponseFactory

class DeleteWaterNotification(
    private val notificationRepository: NotificationSchedulerImpl,
    private val userRepository: UserRepository2
)  {
    suspend operator fun invoke(action: GeminiAction): Response<GeminiAction> {
        return try {

            val model = userRepository.getUserModel()?: return Response.Error(Failure.InconsistentData())
            // A separate copy taken before the edit, so the returned action shows the water
            // preferences as they were before disabling.
            val notification_modify = model.preferences?.notificationPreferences?.waterNotificationPreferences?.deepCopySerializable()?: return Response.Error(Failure.InconsistentData())
            val preferences =  model.preferences?.notificationPreferences?.deepCopySerializable()?: return Response.Error(Failure.InconsistentData())
            val notification = preferences.waterNotificationPreferences?: return Response.Error(Failure.InconsistentData())
            notification.isEnabled = false
            Log.d(
                "APP_ACTION",
                "NOTIFICATION WATER REMINDER ${notification}")
            // The full preferences object is saved, not just the water part, and rescheduling runs
            // only after that save returns.
            notificationRepository.saveNotificationPreferences(preferences)
            notificationRepository.scheduleWaterNotifications()

            Response.Success(action.copy(waterNotificationPreferences = notification_modify))
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

}
