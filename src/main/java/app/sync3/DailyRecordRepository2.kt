package app.sync3

import app.dailyrecord3.DailyRecordRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date
import javax.inject.Inject

/**
 * Daily records for the use cases: [localDataSource] reads and writes the Room copy, and
 * [dailyRecordSync] brings a day from Firestore when the device has none for it yet.
 */
class DailyRecordRepository2 @Inject constructor(
    val localDataSource: DailyRecordRepository,
    val dailyRecordSync: DailyRecordSync,
) {

    /** The stored record with [dailyRecordID], or Success(null) when there is none. */
    suspend fun getDailyRecord(dailyRecordID: String): Response<DailyRecord?> = try {
        Response.Success(localDataSource.getRecordById(dailyRecordID))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** The stored record of the day of [date], or Success(null) when there is none. */
    suspend fun getDailyRecord(date: Date): Response<DailyRecord?> = getDailyRecordByDate(date)

    suspend fun getDailyRecordByDate(date: Date): Response<DailyRecord?> = try {
        Response.Success(localDataSource.getDailyRecordByDate(date))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * The record of the day of [date]: the stored one, else the one that sync fetches from the
     * cloud and stores.
     */
    suspend fun fetchDailyRecord(date: Date): Response<DailyRecord?> {
        val local = getDailyRecordByDate(date)
        if (local is Response.Success && local.data != null) return local
        return dailyRecordSync.fetchAndSaveDailyRecord(date)
    }

    suspend fun saveDailyRecord(dailyRecord: DailyRecord): Response<Boolean> = try {
        localDataSource.saveDailyRecord(dailyRecord)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    suspend fun updateDailyRecord(dailyRecord: DailyRecord): Response<Boolean> = try {
        localDataSource.updateDailyRecord(dailyRecord)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }
}
