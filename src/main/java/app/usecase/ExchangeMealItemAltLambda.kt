package app.usecase

import app.sync3.DailyRecordSync
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * Goes to the day of [dailyRecord]'s real registration date after a meal item exchange.
 */

class ExchangeMealItemAltLambda(
    private val repository: DailyRecordSync,
    private val dailyRecord: DailyRecord
) {
    /**
     * Sends the same origin tag as ExchangeMealItemLambda, so the two calls cannot be told apart
     * by it.
     */
    suspend operator fun invoke() {
        repository.goToSelectedDay(
            date = dailyRecord.realRegistrationDate,
            from = "exchange_meal_item"
        )
    }
}
