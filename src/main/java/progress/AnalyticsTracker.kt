package progress

import app.sync3.DailyRecordRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Keeps a daily record's progress once its meals change: DeleteMealItemsFromMealsUseCase recomputes
 * the record's consumed calories and hands the record here, which stores it.
 */
class AnalyticsTracker(private val dailyRecordRepository: DailyRecordRepository2) {

    /**
     * Stores [dailyRecord] with its recomputed progress. [user] is the record's owner when the caller
     * has loaded it (null otherwise); the record carries its own id, so it is not needed to store it.
     */
    suspend fun updateProgress(dailyRecord: DailyRecord, user: User?): Response<Boolean> =
        dailyRecordRepository.updateDailyRecord(dailyRecord)

    /** [updateProgress] under the names the meal-item savers call it by. */
    suspend fun trackRecord(dailyRecord: DailyRecord, user: User?): Response<Boolean> = updateProgress(dailyRecord, user)
    suspend fun trackDailyRecordUpdate(dailyRecord: DailyRecord, user: User?): Response<Boolean> = updateProgress(dailyRecord, user)
}
