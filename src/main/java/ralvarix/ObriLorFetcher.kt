/*
 * Fetches an ObriLor summary for a daily record from the coach repository and, on success, writes
 * its title and summary into the stored copy of that record. The summary is fetched first; the
 * record is then reloaded by its id, copied with the new ObriLorSummary and saved. A failed or
 * empty reload skips the save but still returns the summary as Success.
 */
package ralvarix

import app.sync3.CoachRepository
import app.sync3.DailyRecordRepository2
import app.format.SupportHelper as SupportRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.insights.ObriLorSummaryResponse

class ObriLorFetcher(
    private val insightService: CoachRepository,
    val recordRepository: DailyRecordRepository2,
    // Accepted but not used.
    supportRepository: SupportRepository
) {
    suspend fun fetchAndSaveInsight(record: DailyRecord): Response<ObriLorSummaryResponse> {
        return try {
            val insightResponse = insightService.fetchObriLorSummary(record)
            when (insightResponse) {

                is Response.Success -> {
                    val insight = insightResponse.data

                    // 2️⃣ Obtener el registro existente
                    when (val existingResponse = recordRepository.fetchDailyRecord(record.dailyRecordID)) {
                        is Response.Success -> {
                            val existingRecord = existingResponse.data
                            // When the stored record is null, nothing is saved and the summary is
                            // still returned.
                            existingRecord?.let {

                                // 3️⃣ Actualizar propiedad y guardar
                                val updatedRecord = it.copy(
                                    obriLorSummary = ObriLorSummary(insight.title,insight.summary)
                                )

                                // The reloaded copy is saved, not the record passed in, so only
                                // the summary field changes on the stored record.
                                recordRepository.saveDailyRecord(updatedRecord)
                            }
                        }

                        is Response.Error -> {
                            // A reload error is printed only; the method still returns Success
                            // with the summary.
                            existingResponse.failure.printStackTrace()
                        }
                    }

                    Response.Success(insight)
                }

                is Response.Error -> {
                    Response.Error(insightResponse.failure)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the summary fetch, reload or save are turned into a Response by
            // ResponseFactory.fromException.
            app.core.ResponseFactory.fromException(e, e)

        }
    }
}
