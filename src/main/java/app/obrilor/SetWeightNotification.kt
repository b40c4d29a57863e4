/*
 * Turns on the weight reminder for the action's "day" at its "time" and stores it with
 * updateWeightNotification. Work is done on copies from deepCopySerializable, and the action sent
 * back holds the weight preferences copied right after setActivatedByDay, before the day, enable
 * and time edits.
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
import app.core.ResponseFactory

class SetWeightNotification(
    private val notificationRepository: NotificationSchedulerImpl,
    private val userRepository: UserRepository2
)  {
    suspend operator fun invoke(action: GeminiAction): Response<GeminiAction> {
        return try {


            val model = userRepository.getUserModel()
            var preferences = model?.preferences?.notificationPreferences?.deepCopySerializable()
            // Both data entries are checked before the preferences, so missing input is reported
            // first; every one of these cases yields InconsistentData.
            val day = action.data?.get("day")?.toString() ?: return Response.Error(Failure.InconsistentData())
            val time = action.data?.get("time")?.toString() ?: return Response.Error(Failure.InconsistentData())
            if(preferences==null){
                return Response.Error(Failure.InconsistentData())
            }
            var notification = preferences.weightNotificationPreferences?: return Response.Error(Failure.InconsistentData())
            val day_index = notification.setActivatedByDay(day)
            val notification_modify = action.copy(weightNotificationPreferences = notification.deepCopySerializable())
            var notiDayi = notification.deepCopySerializable()
            val daysSelectedModify = notiDayi.activeWeekdays.toMutableList()
            // The slot at the returned index is set to 1; e.g. index 4 turns [0,0,0,0,0,0,0] into
            // [0,0,0,0,1,0,0].
            daysSelectedModify[day_index] = 1
            notiDayi.isEnabled = true
            notiDayi.activeWeekdays = daysSelectedModify

            // An unparsable time returns here, before the save, so nothing is stored.
            notiDayi.time = time.parseTime()?: return Response.Error(Failure.InconsistentData())

            Log.d(
                "APP_ACTION",
                "NOTIFICATION SET ${notiDayi}")
            notificationRepository.updateWeightNotification(notiDayi)
            Response.Success(notification_modify)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

}
