/*
 * Removes the exercises generated from one repetitive exercise preference and then reloads
 * exercise data. If the preference has no week days, the preference row and the repetitive
 * exercise are deleted. Otherwise, stored daily records are scanned for single exercises linked to
 * the preference's uid, those exercises are removed, and history is fetched again from a start
 * date. In both cases, a detached IO coroutine deletes the repetitive exercise again and then
 * fetches exercises from that same start date. Most errors are only printed.
 */
package app.usecase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dailyrecord2.AppHelpers
import app.notifications4.DateUtils
import app.sync3.DailyRecordRepository2
import app.sync3.delete
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

class RepetitiveExerciseSync2(
    val dailyRecordRepository: DailyRecordSync,
    val exerciseRepository: DailyRecordRepository2,
    private val remoteSource: UserRepository2
) {
    suspend fun syncRepetitiveExercise(repetitiveExercisePreference: RepetitiveExercisePreference) {
        try {
            // With no current user, the !! throws. The outer catch then stops the whole sync with
            // only a stack trace.
            val myUser = remoteSource.getCurrentUser()!!
            var dateFrom = DateUtils.toDayStart(Date())

            // Empty weekDays means the preference itself is removed, not just its generated
            // exercises.
            if (repetitiveExercisePreference.weekDays.isEmpty()) {

                try {
                    // A failed DAO delete is recorded but does not stop the repository deletion
                    // below.
                    exerciseRepository.preferenceDao.delete(repetitiveExercisePreference.uid)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                exerciseRepository.deleteRepetitiveExercise(repetitiveExercisePreference.uid)
                dateFrom = DateUtils.toDayStart(Date())
            } else {

                val tomorrow = DateUtils.nextDay(Date())
                val daysAgo150 =
                    DateUtils.toDayStart(DateUtils.shiftDays(150, Date()))
                val repetitiveExercisesToDelete: ArrayList<SingleExercise>
                when (val model =
                    exerciseRepository.fetchDailyRecords(true, tomorrow, daysAgo150)) {
                    is Response.Error -> {
                        // On a fetch error, nothing is deleted and no background refresh is
                        // launched.
                        return
                    }

                    is Response.Success -> {
                        // The refresh start uses a 120-day shift, while the lookup above used 150
                        // days.
                        dateFrom = DateUtils.toDayStart(DateUtils.shiftDays(120, Date()))
                        // Only SingleExercise entries whose repetitiveExercisePreferenceUID equals
                        // this preference's uid are collected. A null data list throws and ends in
                        // the outer catch.
                        repetitiveExercisesToDelete = ArrayList(
                            model.data!!.flatMap { dailyRecord ->
                                dailyRecord.exercises.filterIsInstance<SingleExercise>()
                                    .filter { it.repetitiveExercisePreferenceUID == repetitiveExercisePreference.uid }
                            })
                    }
                }

                try {
                    exerciseRepository.exerciseDao.deleteByPreferenceUid(repetitiveExercisePreference.uid)
                } catch (e: Exception) {
                    // Unlike the preference delete above, this failure is printed but not sent to
                    // Crashlytics.
                    e.printStackTrace()
                }

                exerciseRepository.deleteRepetitiveExercise(repetitiveExercisePreference.uid)

                // The exercises collected before the DAO delete are removed through the repository
                // as well.
                exerciseRepository.deleteExercises(repetitiveExercisesToDelete)
                AppHelpers.fetchHistory(
                    exerciseRepository,
                    myUser,
                    Date(),
                    true,
                    dateFrom,
                    false
                )
            }

            // This scope is not tied to the caller, so the method returns before this work
            // finishes, and the surrounding try does not catch its exceptions.
            CoroutineScope(Dispatchers.IO).launch {
                exerciseRepository.deleteRepetitiveExercise(repetitiveExercisePreference.uid)
                withContext(Dispatchers.IO) {
                    // dateFrom is today's start on the empty-weekDays path and the 120-day-shifted
                    // start on the other path.
                    exerciseRepository.fetchExercises(blockingQueue = true, dateFrom = dateFrom)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
