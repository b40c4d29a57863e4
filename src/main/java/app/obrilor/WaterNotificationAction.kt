/*
 * Enables recurring water reminders from an action. It reads the user's notification preferences,
 * edits the water part with a required start time, an optional end time and an interval in hours,
 * saves the whole preferences object through the scheduler and then calls
 * scheduleWaterNotifications, in that order. The response action carries water preferences taken
 * from a separate deepCopySerializable call made before any edit.
 */
package app.obrilor

import android.util.Log
import app.chat.items.GeminiAction
import app.notifications4.deepCopySerializable
import app.notifications4.parseTime
import app.sync3.NotificationSchedulerImpl
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import javax.inject.Inject
import kotlin.math.roundToInt

class WaterNotificationAction @Inject constructor(private val notificationStore: NotificationSchedulerImpl, private val userRepository: UserRepository2) {

    suspend fun execute(
        input: GeminiAction?
    ): Response<GeminiAction> {
        return try {
            val user = userRepository.getCurrentUser()
            Log.d("DRALETO_ACTION", "geminiaction $input")
            val geminiAction = input?: return Response.Error(Failure.InconsistentData())
            val data = geminiAction.data?: return Response.Error(Failure.InconsistentData())
            val originalPreferences = user?.preferences?.notificationPreferences?.waterNotificationPreferences?.deepCopySerializable() ?: return Response.Error(Failure.InconsistentData())
            // Edits go to this object, not to originalPreferences, so the value returned at the
            // end is kept apart from the saved one.
            val personalNotificationPreferences = user.preferences?.notificationPreferences?.deepCopySerializable()?: return Response.Error(Failure.InconsistentData())
            val personalPreferences =  personalNotificationPreferences.waterNotificationPreferences?: return Response.Error(Failure.InconsistentData())
            personalPreferences.isEnabled = true
            // The end time is optional. With no key, the existing endTime stays. With a key
            // present, endTime takes whatever parseTime returns, including null.
            data["endTime"]?.toString()?.let {
                personalPreferences.endTime = it.parseTime()
            }
            val startTime = data["startTime"]?.toString()?: return Response.Error(
                Failure.InconsistentData()
            )
            personalPreferences.startTime = (startTime.parseTime()?: return Response.Error(
                Failure.InconsistentData()
            ))
            // The interval may arrive as a decimal string and is rounded: "1.5" becomes 2 and
            // "2.4" becomes 2. Non-numeric text throws NumberFormatException, and a missing key
            // makes the !! below throw. The catch handles both.
            val gapTime = data["gapTime"]?.toString()?.toDouble()?.roundToInt()
            personalPreferences.hoursInterval = gapTime!!
            Log.d("DRALETO_ACTION", "NOTIFICATION SET $personalPreferences\n GeminiaCTION $geminiAction")
            // The full notification preferences object is saved, not only its water section.
            notificationStore.saveNotificationPreferences(personalNotificationPreferences)
            notificationStore.scheduleWaterNotifications()
            Response.Success(
                geminiAction.copy(
                    waterNotificationPreferences = originalPreferences
                )
            )
        } catch (e: Exception) {
            // This catch logs the exception and wraps it directly in Response.Error instead of
            // mapping it.
            e.printStackTrace()
            Log.e("DRALETO_ACTION", e.toString())
            Response.Error(e)
        }
    }
}
