package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import java.util.Date

/**
 * The daily-record sync that [DailyRecordSync] implements: fetching records from Firestore into the
 * local database, removing records that Firestore no longer has, and saving a batch of fetched items.
 */
interface DailyRecordsSyncSource {
    /** Fetches the record of [date] and stores it locally. */
    suspend fun fetchAndSaveDailyRecord(date: Date): Response<DailyRecord>

    /** Fetches and stores the records of the last 30 days (after sign-in). */
    suspend fun fetchAndUpdateDailyRecordsSince30DaysBefore(): Response<Boolean>

    /** The user's records from [startDate] to [endDate]. */
    suspend fun fetchDailyRecordsInRange(
        userId: String,
        startDate: Date,
        endDate: Date
    ): Response<ArrayList<DailyRecord>>

    /** The user's record of [registrationDateUTC], or null when there is none. */
    suspend fun fetchDailyRecordById(userId: String, registrationDateUTC: Date): Response<DailyRecord?>

    /** The user's record stored in Firestore under [registrationDateUTC], or null. */
    suspend fun fetchDailyRecordFromFirebase(userId: String, registrationDateUTC: String): Response<DailyRecord?>

    /** Deletes the local records that [firebaseDailies] no longer holds. */
    suspend fun deleteStaleDailyRecords(
        firebaseDailies: List<DailyRecordPlanItem>,
    ): Response<Boolean>

    /** Saves [dailyRecords] locally; [isRealTime] when they come from the real-time listener. */
    suspend fun syncDailyRecordsBatch(
        dailyRecords: List<DailyRecordPlanItem>,
        isRealTime: Boolean
    ): Response<List<DailyRecordsWithRelations>>
}
