package daos

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel

/**
 * The daily records table as AppComponent hands it out (dailyRecordDaoProvider); implemented by
 * app.dailyrecord2.DailyRecordDaoImpl.
 */
interface DailyRecordDao {
    fun getDailyRecordsForIds(userId: String, dailyRecordIds: List<String>): ArrayList<*>
    fun getDailyRecordWithRelations(dailyRecordId: String): ArrayList<*>
    fun getDailyRecordsWithRelationsForIds(userId: String, dailyRecordIds: List<String>): ArrayList<*>
    fun getDailyRecordsWithRelationsForIdsNoTransaction(userId: String, dailyRecordIds: List<String>): ArrayList<*>
    fun getLatestDailyRecord(userId: String): DailyRecordModel?
}
