/*
 * Turns off one weekday of the user's body-measures reminder, named by the action's "day" entry,
 * and saves it through the body-measures use case. Edits are made on values returned by
 * deepCopySerializable, not on the model's own objects, and the action sent back holds the
 * preferences from before the edit.
 */
package app.obrilor

import android.util.Log
import app.chat.items.GeminiAction
import app.notifications4.deepCopySerializable
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import mealplan.builder.BodyMeasuresNotificationUseCase
import app.core.ResponseFactory

class DeleteBodyMeasuresNotification(
    notificationRepository: NotificationSchedulerImpl,
    private val userRepository: UserRepository2,
    private val bodyMeasuresRepository: BodyMeasuresNotificationUseCase
)  {
    suspend operator fun invoke(action: GeminiAction): Response<GeminiAction> {
        return try {


            val model = userRepository.getUserModel()
            var preferences = model?.preferences?.notificationPreferences?.deepCopySerializable()?: return Response.Error(Failure.InconsistentData())
            var notification  = preferences.bodyMeasuresNotificationPreferences?: return Response.Error(Failure.InconsistentData())
            val notification_modify = action.copy(bodyMeasuresNotificationPreferences = notification.deepCopySerializable())
            // A missing "day" throws NullPointerException here, which the catch turns into a
            // response through ResponseFactory instead of InconsistentData.
            val day = action.data?.get("day")?.toString()!!
            notification = preferences.bodyMeasuresNotificationPreferences?.deepCopySerializable()?: return Response.Error(Failure.InconsistentData())

            val day_index = notification.setActivatedByDay(day)
            val daysSelectedModify = notification.activeWeekdays.toMutableList()
            // The index from setActivatedByDay picks the slot to clear; e.g. index 2 turns
            // [1,1,1,0,0,0,0] into [1,1,0,0,0,0,0], and an index outside the list throws into the
            // catch.
            daysSelectedModify[day_index] = 0
            notification.isEnabled = notification.isAnyDayEnabled
            notification.activeWeekdays = daysSelectedModify

            Log.d(
                "APP_ACTION",
                "NOTIFICATION BODY MREASURE DELETEDD ${notification}")
            bodyMeasuresRepository.updateBodyMeasuresPreferences(notification)


            Response.Success(notification_modify)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

}
