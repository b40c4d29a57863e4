/*
 * Turns off the weight notification for one weekday named in a Gemini action and stores the
 * changed weight preferences through the notification scheduler. The code works on copies of the
 * current user's notification preferences. One copy of the weight preferences goes back in the
 * returned action, and another has the day cleared and is passed to updateWeightNotification. A
 * missing user or missing preferences returns InconsistentData, and other exceptions become error
 * Responses.
 */
package app.obrilor

import android.util.Log
import app.chat.items.GeminiAction
import app.core.ResponseFactory
import app.notifications4.deepCopySerializable
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class WeightNotificationToggler(
  val preferencesRepository: NotificationSchedulerImpl,
  val userRepository: UserRepository2
) {

  suspend fun disableWeightNotificationDay(action: GeminiAction): Response<GeminiAction> {
    return try {
      val user = userRepository.getCurrentUser()
      val notificationPrefericesCopy =
        user?.preferences?.notificationPreferences?.let { it.deepCopySerializable() }
      // A missing "day" entry throws here and ends in the catch below.
      val weekDay = action.data?.get("day")!!.toString()
      // The value setActivatedByDay returns is used as the position in activeWeekdays, and a null
      // result returns InconsistentData.
      val index = notificationPrefericesCopy?.weightNotificationPreferences?.setActivatedByDay(weekDay)
        ?: return Response.Error(Failure.InconsistentData())
      val weightPreferencesCopy = notificationPrefericesCopy?.weightNotificationPreferences?.deepCopySerializable()
        ?: return Response.Error(Failure.InconsistentData())
      val weightPreferencesCopy2 = notificationPrefericesCopy?.weightNotificationPreferences?.deepCopySerializable()
        ?: return Response.Error(Failure.InconsistentData())
      val activatedWeekDaysCopy = weightPreferencesCopy2.activeWeekdays.toMutableList()
      // Writing 0 at that position marks the day inactive, and an index outside the list throws
      // into the catch.
      activatedWeekDaysCopy.set(index, 0)
      weightPreferencesCopy2.isEnabled = weightPreferencesCopy2.isAnyDayEnabled()
      weightPreferencesCopy2.activeWeekdays = activatedWeekDaysCopy
      Log.d("DRALETO_ACTION", "NOTIFICATION SET " + weightPreferencesCopy2)
      val updatedAction = action.copy(
        weightNotificationPreferences = weightPreferencesCopy
      )
      preferencesRepository.updateWeightNotification(weightPreferencesCopy2)
      Response.Success(updatedAction)
    } catch (e: Exception) {
      ResponseFactory.fromException(e)
    }
  }
}
