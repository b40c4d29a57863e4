package app.usecase

import app.sync3.DailyRecordRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

/**
 * Reads the free user's exchange count (FoodExchangeHandler's limit): today's
 * timesExchangeMealItem, the counter that [DailyRecordExchangeUpdater] writes.
 */
class MagnesiumProperty(
    private val dailyRecordRepository: DailyRecordRepository2
) {
    /**
     * How many meal items were exchanged today: 0 when there is no record for today (the updater
     * saves nothing then), a failure when the record cannot be read, which the caller counts as the
     * limit reached.
     */
    suspend fun countExchanges(): Result<Int> = try {
        when (val response = dailyRecordRepository.getDailyRecordForDate(Date())) {
            is Response.Success -> Result.success(response.data?.timesExchangeMealItem ?: 0)
            is Response.Error -> Result.failure(response.failure)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
