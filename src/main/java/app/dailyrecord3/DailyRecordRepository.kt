package app.dailyrecord3

import app.meal2.SessionStore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import daos.DailyRecordDao
import java.util.Date

/**
 * The local daily records of the signed-in user, over [DailyRecordDao]; the user comes from
 * [sessionStore]. AppComponent builds it from dailyRecordDaoProvider and its SessionStore.
 */
class DailyRecordRepository(
    private val dailyRecordDao: DailyRecordDao,
    private val sessionStore: SessionStore,
) {

    /**
     * The user's records whose ids are in [ids], oldest first, without their relations.
     */
    fun getDailyRecordsByIds(ids: List<String>): List<DailyRecordModel> =
        dailyRecordDao.getDailyRecordsForIds(sessionStore.currentUserId, ids).filterIsInstance<DailyRecordModel>()

    /**
     * The record with id [dailyRecordId] and its relations, or null when none is stored.
     */
    fun getRecordById(dailyRecordId: String): DailyRecordsWithRelations? =
        dailyRecordDao.getDailyRecordWithRelations(dailyRecordId).firstOrNull() as DailyRecordsWithRelations?

    /**
     * The user's record of the day of [date] with its relations, or null when none is stored. A
     * record's id is made from the user and the day (DailyRecordModel.generateDailyRecordIDModel).
     */
    fun getRecordByDate(date: Date): DailyRecordsWithRelations? =
        getRecordById(DailyRecordModel.generateDailyRecordIDModel(date, sessionStore.currentUserId))

    /** [getRecordByDate], under the name that the meal and sync code use. */
    fun getRecordWithRelationsByDate(date: Date): DailyRecordsWithRelations? = getRecordByDate(date)

    /** [getRecordByDate], under the name that the voice flow uses. */
    fun fetchDailyRecord(date: Date): DailyRecordsWithRelations? = getRecordByDate(date)

    /** The user's record of the day of [date] as a DailyRecord, or null when none is stored. */
    fun getDailyRecordByDate(date: Date): DailyRecord? = getRecordByDate(date)?.toDailyRecord()

    /** [getDailyRecordByDate] as a Response: Success(null) when none is stored, Error when the read fails. */
    fun getDailyRecord(date: Date): Response<DailyRecord?> = try {
        Response.Success(getDailyRecordByDate(date))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * The user's latest record by registration date; callers run it once a record exists.
     */
    fun getLastRecord(): DailyRecordModel = dailyRecordDao.getLatestDailyRecord(sessionStore.currentUserId)!!
}
