package app.dailyrecord3

import app.meal2.SessionStore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import daos.DailyRecordDao
import java.util.Calendar
import java.util.Date

/**
 * The local daily records of the signed-in user, over [DailyRecordDao]; the user comes from
 * [sessionStore]. AppComponent builds it from dailyRecordDaoProvider and its SessionStore.
 */
class DailyRecordRepository(
    val dailyRecordDao: DailyRecordDao,
    val sessionStore: SessionStore,
) {

    /**
     * The user's stored records whose ids are in [ids], with their relations (DailyRecordSync
     * merges a batch of fetched days with these).
     */
    fun getDailyRecordsByIds(ids: List<String>): List<DailyRecordsWithRelations> =
        dailyRecordDao.getDailyRecordsWithRelationsForIds(sessionStore.currentUserId, ids)
            .filterIsInstance<DailyRecordsWithRelations>()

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

    /**
     * The user's stored records of the day of [date] under either form of a day's id (the day
     * taken as the id always was, or in the device's zone: DailyRecordModel.generateDailyRecordIDModel
     * and generateDailyRecordIDModelModern), with their relations; two when the forms name two
     * records, which DailyRecordMerger joins into one.
     */
    fun fetchDailyRecordsByDate(date: Date): Response<List<DailyRecord>> = try {
        val userId = sessionStore.currentUserId
        val ids = listOf(
            DailyRecordModel.generateDailyRecordIDModel(date, userId),
            DailyRecordModel.generateDailyRecordIDModelModern(date, userId),
        ).distinct()
        Response.Success(recordsForIds(userId, ids))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** The stored records of [ids] of the user [userId], with their relations. */
    private fun recordsForIds(userId: String, ids: List<String>): List<DailyRecord> =
        dailyRecordDao.getDailyRecordsWithRelationsForIds(userId, ids)
            .filterIsInstance<DailyRecordsWithRelations>()
            .map { it.toDailyRecord() }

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

    /** [getDailyRecord], under the name that the plan loader uses. */
    fun fetchRecordForDate(date: Date): Response<DailyRecord?> = getDailyRecord(date)

    /**
     * The user's stored records of the days from [from] to [to], both included, with their
     * relations; days with no stored record are left out. [preload] is the plan loader's flag and
     * selects nothing here: every record comes with its relations.
     */
    fun fetchRecords(preload: Boolean, from: Date, to: Date): Response<List<DailyRecord>> = try {
        val userId = sessionStore.currentUserId
        val ids = ArrayList<String>()
        val day = Calendar.getInstance().apply { time = from }
        while (!day.time.after(to)) {
            ids.add(DailyRecordModel.generateDailyRecordIDModel(day.time, userId))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        Response.Success(recordsForIds(userId, ids))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * The user's latest record by registration date; callers run it once a record exists.
     */
    fun getLastRecord(): DailyRecordModel = dailyRecordDao.getLatestDailyRecord(sessionStore.currentUserId)!!

    /** Stores the records, replacing those with the same id. */
    fun insertDailyRecords(records: List<DailyRecordModel>) = dailyRecordDao.insertDailyRecords(records)

    /** Writes [record] over the stored record with its id. */
    fun updateDailyRecord(record: DailyRecordModel) = dailyRecordDao.updateDailyRecord(record)

    /** Stores [dailyRecord] as the signed-in user's record, replacing one with its id. */
    fun saveDailyRecord(dailyRecord: DailyRecord) =
        insertDailyRecords(listOf(dailyRecord.toModel(sessionStore.currentUserId)))

    /** Writes [dailyRecord] over the signed-in user's stored record with its id. */
    fun updateDailyRecord(dailyRecord: DailyRecord) =
        updateDailyRecord(dailyRecord.toModel(sessionStore.currentUserId))

    /** [updateDailyRecord], under the names that the sync code uses. */
    fun updateRecord(record: DailyRecordModel) = updateDailyRecord(record)

    fun update(record: DailyRecordModel) = updateDailyRecord(record)

    /** [updateDailyRecord]: the fetched day's record written over every column of the stored one. */
    fun updateRecordFull(record: DailyRecordModel) = updateDailyRecord(record)

    /** Sets the last-modified date of the listed records. */
    fun markModified(date: Date, dailyRecordIds: List<String>) = dailyRecordDao.markModified(date, dailyRecordIds)

    /** Sets the last backup date of the listed records. */
    fun markBackedUp(date: Date, dailyRecordIds: List<String>) = dailyRecordDao.markBackedUp(date, dailyRecordIds)

    /** An upload to the cloud is the record's backup: [markBackedUp]. */
    fun markUploaded(date: Date, dailyRecordIds: List<String>) = markBackedUp(date, dailyRecordIds)

    /**
     * The stored day of [date] read back ([getRecordByDate]) once DailyRecordSync.deleteStaleDailyRecords
     * has saved its meals again. Guess: the local source's refresh is that read; nothing else is written.
     */
    fun refreshDailyRecord(date: Date): DailyRecordsWithRelations? = getRecordByDate(date)
}
