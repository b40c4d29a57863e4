/*
 * Changes the user's number of meals. It first runs the quick local steps: it marks the change,
 * logs an analytics event, saves the user with the shopping list flagged and clears repetitive
 * meals. The repository update then runs in a detached IO coroutine. On success that coroutine
 * reschedules the meal notifications, calls updateMasterObvaBex and launches a sync for each day
 * from today to the last record. The returned Response reflects only the local steps.
 */
package app.diet.sync

import android.content.Context
import android.os.Bundle
import app.dailyrecord3.DailyRecordRepository
import app.notifications4.normalized
import app.evroVan.ObvaBexMasterUpdater
import app.sync3.DailyRecordSync
import app.sync3.NotificationSchedulerImpl as NotificationScheduler
import app.sync3.UserRepository
import com.google.common.reflect.g0
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * Caso de uso para actualizar el número de comidas del usuario
 */
class UpdateNumberOfMealsLocalUseCase(
    private val userRepository: UserRepository,
    private val notificationScheduler: NotificationScheduler,
    private val dailyRecordSync: DailyRecordSync,
    private val obvaBexUpdater : ObvaBexMasterUpdater,
    private val dailyRecordRepository: DailyRecordRepository,
    private val context: Context
) {
    suspend operator fun invoke(user: User, cantMeals: Int, isIncrement: Boolean): Response<Boolean> {
        // An exception from any step before the launch is caught here and returned as
        // Response.Error.
        return try {
            val editor = userRepository.preferences
            if (editor.showPopupPreferencesHasChanged == 0 || editor.showPopupPreferencesHasChanged == -1) {
                editor.markPopupPreferencesChanged()
            }
            userRepository.markChanged("changeNumberMeals")
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("update_number_meals", Bundle())

            user.shoppingList.needsUpdate = true
            userRepository.updateUser(user, "UpdateNumberOfMealsLocalUseCase")
            editor.cleanRepetitiveMeals(null)
            // Failures inside this coroutine, including the throw below, reach this handler and
            // are printed. They never reach the catch of the surrounding try.
            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                // The count is passed as a one-element list, as updateNumberOfMeals takes a list.
                val listMeals = listOf(cantMeals)
                val response = userRepository.updateNumberOfMeals(user, listMeals, isIncrement)

                when (response) {
                    is Response.Success<Boolean> -> {
                        // All five slots are rescheduled on success, whatever the new count is.
                        notificationScheduler.scheduleBreakfastNotification()
                        notificationScheduler.scheduleMidMorningNotification()
                        notificationScheduler.scheduleLunchNotification()
                        notificationScheduler.scheduleMidAfternoonNotification()
                        notificationScheduler.scheduleDinnerNotification()

                        val dataExists = response.data

                        obvaBexUpdater.updateMasterObvaBex(user)
                        val lastRecord = dailyRecordRepository.getLastRecord()
                        val calendar = Calendar.getInstance()
                        calendar.time = Date().normalized()
                        // Here the end day comes from fetchRealRegistrationDate rather than from
                        // registrationDate. The bound is inclusive, so the last record's own day
                        // is synced too.
                        while (calendar.time <= lastRecord.fetchRealRegistrationDate().normalized()) {
                            dailyRecordSync.launchSync(calendar.time, "update_number_of_meals_local")
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                        }
                    }

                    is Response.Error -> {

                        // Rethrowing skips the notifications, the updateMasterObvaBex call and the
                        // day-by-day sync.
                        throw response.failure
                    }
                }
            }

            // The success is returned right after the launch, before updateNumberOfMeals has
            // produced a result.
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }


}
