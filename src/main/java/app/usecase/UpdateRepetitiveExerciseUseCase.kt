/*
 * Rebuilds the instances of one repetitive exercise preference. It loads the daily records for the
 * next 150 days and keeps the instances already linked to the preference. It then builds a fresh
 * instance for each record that the weekday rules allow. It deletes the old instances through the
 * repository before saving both lists and refetching history up to day 120. A background coroutine
 * on the IO dispatcher then creates records and uploads one instance for each allowed later day,
 * and invoke returns without waiting for it.
 */
package app.usecase

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import app.notifications4.DateUtils
import dates.dateFromString
import dates.sweetDateFormatted
import app.notifications4.toUtc as toUTC
import app.dailyrecord2.AppHelpers
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2

class UpdateRepetitiveExerciseUseCase(
    val database: DailyRecordSync,
    val recordRepository: DailyRecordRepository2,
    val userRepository: UserRepository2,
) {
    suspend operator fun invoke(
        repetitiveExercisePreference: RepetitiveExercisePreference,
    ) {
        try {
            val today = DateUtils.startOfDay(Date()) // Day0
            val endDate = DateUtils.endOfDay(DateUtils.addDays(150, Date())) // Day150
            // The range runs from the start of today to the end of the day 150 days ahead.
            val dailyRecordsResponse = recordRepository.fetchRecordsInRange(true, today, endDate)

            val dailyRecordsFetched = when (dailyRecordsResponse) {
                is Response.Success -> {
                    dailyRecordsResponse.data.sortedBy { it.realRegistrationDate }
                }
                is Response.Error -> {
                    // A failed fetch gives an empty list, so no instances are built, but the
                    // deletes and the background upload below still run.
                    emptyList()
                }
            }

            val endDate2 = DateUtils.endOfDay(DateUtils.addDays(120, Date())) // Day120
            // A missing current user throws here, and the catch below ends invoke before anything
            // is deleted or saved.
            val user = userRepository.getCurrentUser()!!

            val singleExercisesFetched: MutableList<SingleExercise> = mutableListOf()
            val singleExercisesToInsert: MutableList<SingleExercise> = mutableListOf()

            for (dailyRecordFetched in dailyRecordsFetched) {
                val singleExercises =
                    dailyRecordFetched.exercises.filterIsInstance<SingleExercise>()
                Log.d(
                    "UpdateRepetitiveExerciseUseCase",
                    "DailyrecordID : ${dailyRecordFetched.dailyRecordID} - SingleExercises : $singleExercises  - RepetitiveExercise : ${repetitiveExercisePreference.uid}"
                )

                val fetchedRepetitiveExercises = singleExercises.filter {
                    it.repetitiveExercisePreferenceUID == repetitiveExercisePreference.uid
                }
                // Instances already linked to this preference are collected from every record,
                // whether or not the record is skipped below.
                singleExercisesFetched.addAll(fetchedRepetitiveExercises)
                var shouldSkip = false
                // A record is skipped only when weekly distribution is off and its dayOfWeekIndex
                // matches no weekDay entry. For example, with weekDays 2 and 4, a record with
                // index 3 is skipped. With distribution on, every record gets an instance.
                if (!repetitiveExercisePreference.isWeeklyCalorieDistributionEnabled) {
                    shouldSkip =
                        repetitiveExercisePreference.weekDays.map { it.weekDay }
                            .contains(dailyRecordFetched.dayOfWeekIndex).not()
                }

                if (shouldSkip.not()) {
                    // The uniqueID is built from the preference uid and the record ID, which gives
                    // one instance per record. Its calories come from the first weekDays entry, or
                    // 0.0 when there is none.
                    val singleExerciseToInsert = repetitiveExercisePreference.singleExercise.copy(
                        uniqueID = SingleExercise.buildRepetitiveInstanceUniqueId(
                            repetitiveExercisePreference.uid,
                            dailyRecordFetched.dailyRecordID
                        ),
                        dailyRecordID = dailyRecordFetched.dailyRecordID,
                        creationDateUTC = repetitiveExercisePreference.singleExercise.creationDateUTC,
                        burnedCalories = repetitiveExercisePreference.weekDays.firstOrNull()?.burnedCalories
                            ?: 0.0,
                        repetitiveExercisePreferenceUID = repetitiveExercisePreference.uid,
                        registritationDateUTC = dailyRecordFetched.realRegistrationDate.toUTC()
                    )
                    singleExercisesToInsert.add(singleExerciseToInsert)
                }
            }

            // Both deletes run before the saves below, so the old instances of this preference are
            // removed before the rebuilt ones are written.
            val repetitiveUIDDeletedWithCache =
                recordRepository.deleteRepetitiveInstances(repetitiveExercisePreference)

            val repetitiveUIDAllFromFirestore = recordRepository.deleteByRepetitiveUid(
                repetitiveExercisePreference.uid,
                repetitiveExercisePreference
            )

            val endDate3 = Date() // DayNow

            recordRepository.saveExercises(singleExercisesFetched)
            recordRepository.saveNewExercises(singleExercisesToInsert)
            // The history fetch covers the range from now to the end of day 120.
            AppHelpers.fetchHistory(recordRepository, user, Date(), fetch = true, endDate2)

            // Upload the repetitive exercise instances in the background
            CoroutineScope(Dispatchers.IO).launch {
                // Day 1 is skipped, so 119 days are processed, from 2 to 120.
                for (day in 1..120) {
                    if (day == 1) continue

                    // newDate starts one day after endDate2. Day 2 gives the end of today plus 121
                    // days, and day 120 gives the end of today plus 239 days. The real
                    // registration date is the day before newDate.
                    val newDate = DateUtils.addDays(day - 1, endDate2)
                    val registrationDateUTC = newDate.toUTC()
                    val yesterday = DateUtils.addDays(-1, newDate)
                    val realRegistrationDateUTC = yesterday.toUTC()

                    // The loop day number is matched against weekDay. With distribution off, days
                    // without a match are skipped, and otherwise dailyRecordID falls back to 0.
                    val dailyRecordIDWeekDay =
                        repetitiveExercisePreference.weekDays.find { it.weekDay == day }

                    if (dailyRecordIDWeekDay == null && (repetitiveExercisePreference.isWeeklyCalorieDistributionEnabled.not())) {
                        continue
                    }

                    val dailyRecordID = dailyRecordIDWeekDay?.dailyRecordID ?: 0

                    val singleExercise = repetitiveExercisePreference.singleExercise

                    // The calories come from the matched entry, else from the first weekDays
                    // entry, else 0.0. targetDate is registrationDateUTC after a round trip
                    // through sweetDateFormatted and dateFromString.
                    val singleExerciseToUpload =
                        singleExercise.toRepetitiveExercise(repetitiveExercisePreference)
                            .toSingleExercise(
                                totalCalories = dailyRecordIDWeekDay?.burnedCalories
                                    ?: repetitiveExercisePreference.weekDays.firstOrNull()?.burnedCalories
                                    ?: 0.0,
                                targetDate = registrationDateUTC?.sweetDateFormatted()?.dateFromString()?.toUTC(),
                                dailyRecordID = dailyRecordID,
                                repetitiveExercisePreferenceUID = repetitiveExercisePreference.uid,
                                targetDateUTC = realRegistrationDateUTC
                            )

                    // A null targetDate throws inside the background coroutine. The record is
                    // created before the upload, so the upload has a daily record for that date.
                    recordRepository.createDailyRecordIfNecessary(singleExerciseToUpload.targetDate!!, user)

                    database.uploadSingleExerciseFromRepetitiveExercise(
                        singleExerciseToUpload,
                        user
                    )
                }
            }

        } catch (e: Exception) {
            // Failures before the launch are only printed, and the caller gets no signal.
            e.printStackTrace()
        }
    }
}
