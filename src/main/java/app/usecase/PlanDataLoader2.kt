/*
 * Builds plan data for a date range. It loads the current user and stored daily records, generates
 * a map of daily records keyed by ID (the fasting variant when the user's fasting preference is
 * enabled) and puts stored records into that map. When load is true, it also refreshes meal
 * progress through DailyRecordLoader3 and recomputes the non-empty records through
 * MultipleDaysCalendar. Most repository errors become null or empty values instead of failing the
 * call.
 */
package app.usecase

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.migrations.AppPreferences
import app.tallaria.CalendarRepository
import app.sync3.DailyRecordRepository2
import app.sync3.FastingRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData
import java.util.Date

class PlanDataLoader2(
    private val userRepository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val fastingRepository: FastingRepository,
    context: Context,
    private val sharedPreferences: AppPreferences,
    private val syncRepository: CalendarRepository,
    private val planSaveUseCase: DailyRecordLoader3,
) {

    suspend fun loadPlanData(
        startDate: Date,
        endDate: Date,
        load: Boolean,
    ): Pair<List<DailyRecord>, PlanData?> {

        // With no current user, the failure is reported to Crashlytics and an empty list with null
        // plan data is returned before any other repository is read.
        val user = userRepository.fetchCurrentUser() ?: run {
            FirebaseCrashlytics.getInstance().recordException(Failure.ErrorCalendar)
            return Pair(emptyList(), null)
        }

        // The record fetched for the current time is used only as maxDate in the non-fasting
        // branch; an Error makes it null.
        val maxDate = dailyRecordRepository.fetchDailyRecord(Date()).let {
            when (it) {
                is Response.Error -> null
                is Response.Success -> it.data
            }
        }

        // On Error, generation still runs, but no stored records are put into the map and the
        // returned list is empty.
        val dailyRecords = dailyRecordRepository.fetchDailyRecords().let {
            when (it) {
                is Response.Error -> emptyList()
                is Response.Success -> it.data
            }
        }

        // Fasting records are fetched only when fasting is enabled; null preferences or
        // fastPreferences count as disabled here.
        val notEmptyFastingDailyrecords =
            when {
                user.preferences?.fastPreferences?.enabled != true -> emptyList()
                else -> fastingRepository.fetchFastingDailyRecords()
            }

        // Unlike the check above, preferences must be non-null here, or the !! throws.
        val planDataGeneratedMap =
            if (user.preferences!!.fastPreferences?.enabled == true) {
                DailyRecord.generateEmptyDailyRecordFasting(
                    startDate = startDate,
                    endDate = endDate,
                    userId = user.userID,
                    listDailyrecordsNotEmptyDB = notEmptyFastingDailyrecords,
                    isPremium = sharedPreferences.isPremium()
                )
            } else {
                DailyRecord.generateEmptyDailyRecord(
                    startDate = startDate,
                    endDate = endDate,
                    userId = user.userID,
                    maxDate = maxDate,
                    isPremium = sharedPreferences.isPremium()
                )
            }

        (dailyRecords).forEach {
            // Only records whose ID is already a key of the generated map are placed in it; the
            // others stay only in the returned list.
            planDataGeneratedMap[it.dailyRecordID]?.dailyRecord = it
        }

        val planDataGenerated = PlanData(
            fastings = fastingRepository.getLocalFastings(),
            dailyrecordsNotEmpty = notEmptyFastingDailyrecords,
            dailyRecordIDWithDailyRecordHashMap = planDataGeneratedMap,
            user = user
        )

        // With load false, the stored records and the generated plan are returned unchanged.
        if (!load) {
            val planDataLoaded = dailyRecords
            return Pair(planDataLoaded, planDataGenerated)
        } else {
            // This range starts at the current time, not at startDate.
            val planDataLoaded = planSaveUseCase.loadDailyRecords(Date(), endDate, true, true)

            when (planDataLoaded) {
                is Response.Success -> {
                    // Copies meal progress onto the stored record with the same ID and skips
                    // loaded records that have no match. The map entries assigned above hold these
                    // same objects, so they also see the new progress. An Error leaves progress as
                    // stored.
                    planDataLoaded.data.forEach { newDailyRecord ->
                        dailyRecords.find { it.dailyRecordID == newDailyRecord.dailyRecordID }?.mealProgress =
                            newDailyRecord.mealProgress
                    }
                }

                is Response.Error -> {
                    /*no hago nada*/
                }
            }

            val planDataLoadedFinalResult = dailyRecords
            val planDataGeneratedFinalResult = planDataGenerated

            // Non-empty records from the calendar DAO are merged with the generated plan's
            // records, and the result replaces the dailyrecordsNotEmpty value set when PlanData
            // was built.
            var listDailyrecordsNotEmptyDB =
                syncRepository.dao.fetchDailyRecordsNotEmpty()
            planDataGeneratedFinalResult.dailyrecordsNotEmpty =
                MultipleDaysCalendar.fetchDailyrecordsNotEmptyWithRepetitiveRegularItems(
                    planDataGeneratedFinalResult.dailyRecordPlanData.map { it.dailyRecord }.toMutableList(),
                    listDailyrecordsNotEmptyDB
                )

            return Pair(planDataLoadedFinalResult, planDataGeneratedFinalResult)
        }
    }
}
