/*
 * Turns each repetitive exercise preference into dated exercise instances on the daily records
 * from today through 150 days ahead, then saves those instances and pushes the preferences to the
 * account repository. It then refreshes history. Syncing each preference, and the background sync
 * of every record, happens only for premium users or when force is true. Any exception in the main
 * flow ends the run and is reported through printAndReport.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import app.dailyrecord2.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.DailyRecordRepository2
import app.sync3.updateRepetitiveExercises
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import app.notifications4.DateUtils
import app.coach2.MealTypeComparator
import java.util.Date

class RepetitiveExerciseSync3(
    val syncRepository: DailyRecordSync,
    private val exerciseRepository: DailyRecordRepository2,
    private val userRepository: UserRepository2
) {
    suspend fun syncRepetitiveExercises(preferences: List<RepetitiveExercisePreference>, force: Boolean) {
        try {
            val start = DateUtils.startOfDay(Date())
            // The window ends at the end of the day 150 days from today, so records beyond it get
            // no instances.
            val end   = DateUtils.endOfDay(DateUtils.addDays(150, Date()))
            // A fetch error yields an empty list, so no instances are built, but saving, the
            // account update and the history refresh still run.
            val records: List<DailyRecord> = when (val response = exerciseRepository.fetchDailyRecords(false, start, end)) {
                is Response.Success -> response.data.sortedWith(MealTypeComparator(11))
                is Response.Error -> emptyList()
            }

            // With no current user this throws, and the outer catch reports it before anything is
            // saved.
            val user = userRepository.getCurrentUser()!!
            val exercisesToSave = preferences.flatMap { preference ->
                records.mapNotNull { record ->
                    if (record.dayOfWeekIndex in preference.weekDays.map { it.weekDay } || preference.isWeeklyCalorieDistributionEnabled) {
                    preference.singleExercise.copy(
                        uniqueID = SingleExercise.buildRepetitiveInstanceUniqueId(preference.uid, record.dailyRecordID),
                        dailyRecordID = record.dailyRecordID,
                        creationDateUTC = preference.singleExercise.creationDateUTC,
                        burnedCalories = preference.weekDays.firstOrNull()?.burnedCalories ?: 0.0,
                        registritationDateUTC = DateUtils.convertToUtc(record.realRegistrationDate),
                        repetitiveExercisePreferenceUID = preference.uid
                    )
                    } else {
                        null
                    }
                }
            }

            exerciseRepository.saveExercises(exercisesToSave)
            // A failure of the account update is only printed, so the history refresh and later
            // steps still run.
            try{
                exerciseRepository.accountRepository.updateRepetitiveExercises(preferences.map { it.toModel() })
            } catch (e: Exception){ e.printStackTrace() }
            AppHelpers.fetchHistory(exerciseRepository, user, Date(), true)
            // For example, a non-premium user with force false stops here, after saving and the
            // history refresh.
            if (!user.isPremium && !force) return
            preferences.forEach { exerciseRepository.syncPreference(it) }
            // The day sync runs in a new IO scope that is not awaited, so this function can return
            // before it finishes, and errors thrown there are not handled by the catch below.
            CoroutineScope(Dispatchers.IO).launch {
                records.forEach {
                    // Records whose tryAsJsonString returns null are skipped.
                    it.tryAsJsonString()?.let {
                        syncRepository.syncDay(
                            origin = "sync_exercises_from_v2_api",
                            day = it.getDailyRecord()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            printAndReport(e, e)
        }
    }
}
