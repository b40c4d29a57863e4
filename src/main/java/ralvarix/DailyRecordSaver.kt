/*
 * Saves a daily record through the repository and catches any exception by printing it, so the
 * caller is never told whether the save failed.
 */
package ralvarix

import app.sync3.DailyRecordSync as AuxiliaryRepository
import app.sync3.DailyRecordRepository2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordSaver(
    private val recordRepository: DailyRecordRepository2
) {
    // The extra dependency is accepted but not used.
    constructor(
        recordRepository: DailyRecordRepository2,
        auxiliaryRepository: AuxiliaryRepository
    ) : this(recordRepository)

    suspend fun save(record: DailyRecord) {
        try {
            recordRepository.saveDailyRecord(record)
        } catch (e: Exception) {
            // The exception is printed and not rethrown, so save returns normally even when
            // nothing was stored.
            println(e)
        }
    }
}
