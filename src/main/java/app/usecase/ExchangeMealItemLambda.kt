package app.usecase

import app.sync3.DailyRecordSync
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * Goes to the day of [dailyRecord]'s real registration date after a meal item exchange.
 */

class ExchangeMealItemLambda(
    private val repository: DailyRecordSync,
    private val dailyRecord: DailyRecord
) {
    /**
     * Uses realRegistrationDate rather than any other date on the record, tagging the call with
     * "exchange_meal_item" as its origin.
     */
    suspend operator fun invoke() {
        repository.goToSelectedDay(
            date = dailyRecord.realRegistrationDate,
            from = "exchange_meal_item"
        )
    }
}
