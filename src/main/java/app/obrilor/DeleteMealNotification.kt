/*
 * Disables the first meal reminder whose fetchMealIdNameNotificationId() equals the action's
 * "meal" entry and hands it to NotificationSchedulerImpl.updateMealNotification. A missing "meal",
 * user model or meal preferences returns InconsistentData, and other exceptions go through
 * ResponseFactory.
 */
package app.obrilor

import android.util.Log
import app.chat.items.GeminiAction
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.core.ResponseFactory

class DeleteMealNotification(
    private val notificationRepository: NotificationSchedulerImpl,
    private val userRepository: UserRepository2
)  {
    suspend operator fun invoke(action: GeminiAction): Response<GeminiAction> {
        return try {


            val model = userRepository.getUserModel()
            val meal = action.data?.get("meal")?.toString() ?: return Response.Error(Failure.InconsistentData())
            model ?: return Response.Error(Failure.InconsistentData())

            val mealsNotificationPreferences = model.preferences?.notificationPreferences?.mealsNotificationPreferences
                ?: return Response.Error(Failure.InconsistentData())
            // Wraps the same preferences object that the lookup below searches.
            val notification_modify = GeminiAction(mealsNotificationPreferences = mealsNotificationPreferences)
            // Only the first match is changed, so duplicates keep their state; unlike the sibling
            // handlers, no deepCopySerializable is used, so the entry edited is the one held in
            // the model's preference list.
            var notification = mealsNotificationPreferences.mealNotifications.firstOrNull { it.fetchMealIdNameNotificationId()==meal }

            // A meal without a matching notification still succeeds
            if (notification != null) {
                notification.isEnabled = false

                Log.d(
                    "APP_ACTION",
                    "NOTIFICATION MEAL DELETE SET ${notification}")


                notificationRepository.updateMealNotification(notification)
            }

            Response.Success(notification_modify)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

}
