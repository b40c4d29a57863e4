/*
 * Turns an assistant action into an enabled weekly body-measure reminder. It reads the current
 * user's notification preferences, edits one copy with the requested weekday and time, and passes
 * that copy to the preferences store. The returned action carries a second, unedited copy of the
 * body-measure preferences. A missing field or an unparsable time ends in an InconsistentData
 * error, and thrown exceptions become a failure response.
 */
package app.obrilor

import android.util.Log
import app.chat.items.GeminiAction
import app.failures.toResponseFailure as toFailureResponse
import app.notifications4.deepCopySerializable
import app.notifications4.parseTime
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import javax.inject.Inject
import mealplan.builder.BodyMeasuresNotificationUseCase

class BodyMeasuresNotificationAction @Inject constructor(notificationScheduler: NotificationSchedulerImpl, private val userRepository: UserRepository2, private val preferencesStore: BodyMeasuresNotificationUseCase) {

    suspend fun execute(
        input: GeminiAction
    ): Response<GeminiAction> {
        return try {
            val user = userRepository.getCurrentUser()
            val originalNotificationPreferences = user?.preferences?.notificationPreferences?.deepCopySerializable()?: return Response.Error(
                Failure.InconsistentData()
            )
            // Two separate copies: the first one is returned untouched, the second one is edited and saved
            val originalBodyMeasuresNotificationPreferences = originalNotificationPreferences.bodyMeasuresNotificationPreferences?.deepCopySerializable()?: return Response.Error(
                Failure.InconsistentData()
            )
            val bodyMeasuresPreferences = originalNotificationPreferences.bodyMeasuresNotificationPreferences?.deepCopySerializable()?: return Response.Error(
                Failure.InconsistentData()
            )
            val data = input.data?: return Response.Error(
                Failure.InconsistentData()
            )
            // Both values go through toString, so non-string map values are stringified. A missing
            // key or a null value ends the call before anything is edited.
            val day = data["day"]?.toString()?: return Response.Error(
                Failure.InconsistentData()
            )
            val time = data["time"]?.toString()?: return Response.Error(
                Failure.InconsistentData()
            )
            // The index returned by setActivatedByDay marks the weekday in activeWeekdays. It must
            // fall inside that list, or the assignment below throws IndexOutOfBoundsException,
            // which the catch handles. For example, index 2 turns [0,0,0,0,0,0,0] into
            // [0,0,1,0,0,0,0].
            val indexWeekday = bodyMeasuresPreferences.setActivatedByDay(day)
            bodyMeasuresPreferences.isEnabled = true
            bodyMeasuresPreferences.time = time.parseTime()?: return Response.Error(Failure.InconsistentData())
            // The list is copied into a mutable list, changed and assigned back, so the update
            // works even when activeWeekdays holds a read-only list.
            val updatedActiveWeekDays = bodyMeasuresPreferences.activeWeekdays.toMutableList()
            updatedActiveWeekDays[indexWeekday] = 1
            bodyMeasuresPreferences.activeWeekdays = updatedActiveWeekDays
            Log.d("DRALETO_ACTION","NOTIFICATION BODY MREASURE ${bodyMeasuresPreferences}")
            // Only the edited copy is stored. This method schedules nothing itself.
            preferencesStore.updateBodyMeasuresPreferences(bodyMeasuresPreferences)

            Response.Success(
                input.copy(
                    bodyMeasuresNotificationPreferences = originalBodyMeasuresNotificationPreferences
                )
            )
        } catch (e: Exception) {
            // Every exception in the block, including index and parsing errors, is mapped through
            // toResponseFailure.
            e.toFailureResponse(e)
        }
    }
}
