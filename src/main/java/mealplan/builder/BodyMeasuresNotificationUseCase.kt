/*
 * Copies new body-measures reminder settings into the stored notification preferences, saves them,
 * and then makes one scheduler call per weekday position. The scheduler supplies both DAOs. The
 * stored model is changed in place and saved before any scheduling call. Everything runs inside
 * one try, so any thrown exception comes back as Response.Error.
 */
package mealplan.builder

import app.notifications4.DateUtils
import app.sync3.NotificationSchedulerImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.BodyMeasuresNotificationPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * **BodyMeasuresNotificationUseCase**
 *
 * This use case class updates the user's body measure notification preferences and
 * schedules the weekday notifications accordingly.
 *
 * @param notificationRepository The [NotificationSchedulerImpl] that manages notification scheduling.
 */
@Singleton
class BodyMeasuresNotificationUseCase @Inject constructor(
    private val notificationRepository: NotificationSchedulerImpl
) {

    /**
     * **Updates the user's body measure notification preferences and schedules the weekday notifications accordingly.**
     *
     * @param bodyMeasuresNotificationPreferences The new [BodyMeasuresNotificationPreferences].
     *
     * @return A [Response] containing a [Boolean] indicating whether stored preferences were found and updated.
     */
    fun updateBodyMeasuresPreferences(
        bodyMeasuresNotificationPreferences: BodyMeasuresNotificationPreferences
    ): Response<Boolean> {
        val preferencesDao = notificationRepository.notificationPreferencesDao
        return try {
            // The user is loaded before the null check, so a failure here returns Response.Error
            // even when no preferences are stored.
            val user = notificationRepository.preferencesDao.getUserModel().toUser()
            val notificationsPreferencesModel = preferencesDao.notificationPreferencesModel
            if (notificationsPreferencesModel != null) {
                val mealNotificationPreferencesModel =
                    notificationsPreferencesModel.bodyMeasuresNotificationPreferences
                // The nested body-measures entry is changed in place, so saving the outer model
                // below also stores these edits.
                mealNotificationPreferencesModel.time = bodyMeasuresNotificationPreferences.time
                // timeString is formatted from the same time value, which keeps the two fields in
                // step.
                mealNotificationPreferencesModel.timeString =
                    DateUtils.formatDateTime(bodyMeasuresNotificationPreferences.time)
                // Premium gate: a null isPremium counts as false, so a request with isEnabled true
                // from a user whose isPremium is null or false is stored as disabled.
                mealNotificationPreferencesModel.enabled =
                    bodyMeasuresNotificationPreferences.isEnabled && user.isPremium == true
                mealNotificationPreferencesModel.activeWeekdays =
                    bodyMeasuresNotificationPreferences.activeWeekdays
                // Saving comes before scheduling, so if a schedule call then throws, the saved
                // changes remain but the method returns Response.Error.
                preferencesDao.saveNotificationPreferences(notificationsPreferencesModel)
                // The call is chosen by position only, not by the element's value: seven elements
                // trigger all seven calls, three trigger Monday to Wednesday, and positions past 6
                // match no branch.
                mealNotificationPreferencesModel.activeWeekdays.forEachIndexed { index, _ ->

                    when (index) {
                        0 -> {
                            notificationRepository.scheduleZalreTecMondayNotification()
                        }

                        1 -> {
                            notificationRepository.scheduleZalreTecTuesdayNotification()
                        }

                        2 -> {
                            notificationRepository.scheduleZalreTecWednesdayNotification()
                        }

                        3 -> {
                            notificationRepository.scheduleZalreTecThursdayNotification()
                        }

                        4 -> {
                            notificationRepository.scheduleZalreTecFridayNotification()
                        }

                        5 -> {
                            notificationRepository.scheduleZalreTecSaturdayNotification()
                        }

                        6 -> {
                            notificationRepository.scheduleZalreTecSundayNotification()
                        }
                    }
                }
                Response.Success(true)
            } else {
                // No stored preferences means nothing is saved or scheduled.
                Response.Success(false)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }

    }

}
