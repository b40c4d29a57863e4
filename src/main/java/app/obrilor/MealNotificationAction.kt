/*
 * Switches on a single meal reminder named in the action's data. It finds the user's meal
 * notification whose fetchMealIdNameNotificationId equals the "meal" value, enables it with the
 * parsed time, and hands it to the scheduler's updateMealNotification. The response is the input
 * action with the user's meal notification preferences attached. Missing inputs end in
 * InconsistentData, and exceptions become a failure response.
 */
package app.obrilor

import android.util.Log
import app.chat.items.GeminiAction
import app.failures.toResponseFailure as toFailureResponse
import app.notifications4.parseTime
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import javax.inject.Inject

class MealNotificationAction @Inject constructor(private val notificationStore: NotificationSchedulerImpl, private val userRepository: UserRepository2) {

    suspend fun execute(
        input: GeminiAction
    ): Response<GeminiAction> {
        return try {
            val user = userRepository.getCurrentUser()
            val meal = input.data?.get("meal")?.toString()?: return Response.Error(
                Failure.InconsistentData()
            )
            val time = input.data?.get("time")?.toString()?: return Response.Error(
                Failure.InconsistentData()
            )
            var originalData: GeminiAction? = null
            val personalPreferences =  user?.preferences?.notificationPreferences?.mealsNotificationPreferences?: return Response.Error(
                Failure.InconsistentData()
            )
            // firstOrNull means the first entry with a matching id wins when ids repeat. With no
            // match, mealPreferences stays null and nothing is enabled.
            var mealPreferences: MealNotificationModel? = personalPreferences.mealNotifications.firstOrNull { mealPreferences ->
                mealPreferences.fetchMealIdNameNotificationId() == meal
            }
            // originalData is only assigned when a matching meal exists.
            if(mealPreferences !=  null){
                    originalData =  input.copy(
                    mealsNotificationPreferences = user.preferences?.notificationPreferences?.mealsNotificationPreferences
                )
                mealPreferences.isEnabled = true
                mealPreferences.time = time.parseTime()?: return Response.Error(Failure.InconsistentData())
                Log.d("DRALETO_ACTION","NOTIFICATION SET $mealPreferences")
                notificationStore.updateMealNotification(mealPreferences)
            }
            // When no meal matched, originalData is still null here. The !! then throws, and the
            // catch below turns that into a failure response.
            Response.Success(originalData!!)
        } catch (e: Exception) {
            e.toFailureResponse(e)
        }
    }
}
