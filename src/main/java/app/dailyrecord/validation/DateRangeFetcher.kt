/*
 * Fetches the Weight entries between two dates from the repository and returns a Response whether
 * the fetch succeeds or fails.
 */
package app.dailyrecord.validation

import app.sync3.HealthConnectRepository
import app.core.ResponseFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import java.util.Date

class DateRangeFetcher(
    private val progressRepository: HealthConnectRepository,
) {
    suspend fun fetchRange(
        startDate: Date,
        endDate: Date,
    ): Response<List<Weight>> {
        return try {
            progressRepository.fetchBetween(startDate, endDate)
        } catch (e: Exception) {
            // Any Exception from the repository becomes the returned Response here, so fetchRange
            // itself does not throw it.
            ResponseFactory.fromException(e)
        }
    }
}
