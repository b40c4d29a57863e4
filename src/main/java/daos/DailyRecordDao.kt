package daos

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import java.util.Date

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
    fun insertDailyRecords(records: List<DailyRecordModel>)
    fun updateDailyRecord(record: DailyRecordModel)
    fun markModified(date: Date, dailyRecordIds: List<String>)
    fun markBackedUp(date: Date, dailyRecordIds: List<String>)
    /** The records registered at or after [date], with their relations (FoodMigrationLambda2's migration). */
    fun getRecordsSince(date: Date): List<DailyRecordsWithRelations>
}
