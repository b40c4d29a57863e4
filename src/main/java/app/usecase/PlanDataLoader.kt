/*
 * Builds the planner's UI state for a date range by resolving the current user, taking today's
 * record or a default one, generating per-day records for the range, indexing them by formatted
 * date and wrapping them in a prepared PlanData2 inside PlanUIState. Each phase logs its elapsed
 * milliseconds under the BASIC_PLAN_DATA_TIME tag. fetchRecordsById is a separate lookup that
 * returns fetched records keyed by their IDs.
 */
package app.usecase

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dailyrecord3.DailyRecordRepository
import app.migrations.AppPreferences
import app.planner.PlanData2
import app.planner.PlanUIState
import app.planner.generateEmptyDailyRecord
import app.tallaria.CalendarRepository
import app.sync3.DailyRecordRepository2
import app.sync3.FastingRepository
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import java.util.Date
import kotlinx.collections.immutable.toPersistentMap

class PlanDataLoader(
    val userRepository: UserRepository2,
    val dailyRecordRepository: DailyRecordRepository2,
    fastingRepository: FastingRepository,
    val context: Context,
    val sharedPreferencesDraleto: AppPreferences,
    dailyRecordStore: DailyRecordRepository,
    calendarRepository: CalendarRepository,
    textChangedEvent: TextChangedEvent,
) {
    /**
     * Any response other than Response.Success yields an empty map, and if two records share an
     * ID, associateBy keeps the later one.
     */
    suspend fun fetchRecordsById(from: Date, to: Date): Map<String, DailyRecord> {
        val dr = dailyRecordRepository.fetchRecords(preload = false, from = from, to = to)
        return if (dr is Response.Success) {
            dr.data.associateBy { it.dailyRecordID }
        } else emptyMap()
    }

    suspend fun loadPlanData(from: Date, to: Date): Pair<List<DailyRecord>, PlanUIState> {

        val beforeAllTime = System.currentTimeMillis()

        val user = userRepository.getCurrentUser()
        // Without a user nothing is fetched; Failure.ErrorCalendar is sent to Crashlytics and the
        // caller gets an empty list with a default PlanUIState.
        if (user == null) {
            FirebaseCrashlytics.getInstance().recordException(Failure.ErrorCalendar)
            return emptyList<DailyRecord>() to PlanUIState()
        }

        val dd = dailyRecordRepository.fetchRecordForDate(
            Date()
        )
        // Both a failed fetch and a successful one with null data fall back to a default record
        // for the current time, built with the stored current food version.
        val dailyRecord = if(dd is Response.Success) dd.data ?: DailyRecord.createDailyRecordDefault(user,
             Date(),
            context = context,
            currentFoodVersion = sharedPreferencesDraleto.getCurrentFoodVersion(),
        ) else
            DailyRecord.createDailyRecordDefault(user,
         Date(),
            context = context,
            currentFoodVersion = sharedPreferencesDraleto.getCurrentFoodVersion(),
        )

        val beforeTime10 = System.currentTimeMillis()
        // Stored records are not preloaded; the generator starts from an empty set
        val storedRecords = emptyMap<String, DailyRecord>()
        val afterTime10 = System.currentTimeMillis()
        Log.d("BASIC_PLAN_DATA_TIME", "END_FETCH_STORED_DAILY_RECORDS ${afterTime10 - beforeTime10}ms preload=${false}")

        val beforeTime = System.currentTimeMillis()
        // Today's record seeds the generator, while the stored-record map and the last list
        // argument are empty, so the range is built without existing records.
        val ddd = DailyRecord.generateEmptyDailyRecord(
            context,
            from,
            to,
            user,
            dailyRecord,
            storedRecords,
            emptyList(),
        )
        val afterTime = System.currentTimeMillis()
        Log.d("BASIC_PLAN_DATA_TIME", "generateEmptyDailyRecord time  ${afterTime - beforeTime}ms ")

        val beforeTime2 = System.currentTimeMillis()
        // The persistent map is the immutable day data that PlanData2 receives, while the grouping
        // below reads the original map.
        val daily = ddd.toPersistentMap()

        // Several map keys whose records format to the same DailyRecordWeek string share one list,
        // in the map's iteration order.
        val dailyRecordIdsByPrettyDate: Map<String, List<String>> =
            ddd.entries
                .groupBy({ entry ->
                    DailyRecordWeek.format(entry.value.record.realRegistrationDate)
                }, { entry ->
                    entry.key
                })

        val model = PlanData2(emptyList(), daily, dailyRecordIdsByPrettyDate, user)
        // prepare runs before the model is put into the UI state, so PlanUIState receives it
        // already prepared.
        model.prepare()
        val afterTime2 = System.currentTimeMillis()
        Log.d("BASIC_PLAN_DATA_TIME", "PlanDataImmutableGeneration time  ${afterTime2 - beforeTime2}ms ")

        val uiState = PlanUIState(
            planDataImmutable = model,
            user = user,

        )

        val afterAllTime = System.currentTimeMillis()
        Log.d("BASIC_PLAN_DATA_TIME", "AllUseCaseTime time  ${afterAllTime - beforeAllTime}ms ")

        // The list half is empty because storedRecords is an empty map.
        return storedRecords.values.toList() to uiState
    }
}
