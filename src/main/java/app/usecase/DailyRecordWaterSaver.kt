/*
 * Saves a daily record through the repository and, once the save succeeds, starts a background
 * sync of only its two water-progress fields. The sync runs in a new IO coroutine that the caller
 * does not wait for, so the returned success reflects only the local save.
 */
package app.usecase

import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class DailyRecordWaterSaver @Inject constructor(
    private val repository: DailyRecordRepository2,
    private val analyticsRepository: DailyRecordSync,

    ) {
    suspend fun saveDailyRecord(dailyRecord: DailyRecord): Response<Boolean> {
        return try {
            when (val response = repository.save(dailyRecord)) {
                is Response.Success -> {
                    // A missing result ends up in the error path
                    response.data as Boolean
                    // The launched job belongs to a standalone scope, so an error inside the field
                    // update never reaches this try/catch or the returned Response.
                    CoroutineScope(Dispatchers.IO).launch { analyticsRepository.updateDailyRecordField(
                        null,
                        data = hashMapOf("waterProgress.consumedNumberOfContainers" to dailyRecord.waterProgress.consumedNumberOfContainers, "waterProgress.offsetMl" to dailyRecord.waterProgress.offsetMl),
                        dailyRecord = dailyRecord
                    )}
                    Response.Success(true)
                }

                is Response.Error -> {
                    // A repository failure is passed on unchanged; only its failure value is
                    // rewrapped.
                    Response.Error(response.failure)
                }
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
