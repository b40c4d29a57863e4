/*
 * For premium users, runs the upload_daily_record_by_date_plan_items_many_days range sync through
 * the manager's sync source; for other users nothing happens.
 */
package app.usecase

import app.notifications4.endOfDay
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

class PremiumDailyRecordUploader(
    private val user: User,
    private val manager: RepetitiveExerciseSync,
    private val date: Date,
) {
    suspend operator fun invoke() {
        if (user.isPremium) {
            // The range starts at the given date and ends at date.endOfDay().
            manager.syncSource.syncDaysInRange(
                "upload_daily_record_by_date_plan_items_many_days",
                startDate = date,
                endDate = date.endOfDay(),
            )
        }
    }
}
