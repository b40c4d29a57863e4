/*
 * Saves a repetitive exercise preference and, for premium users only, uploads daily record plan
 * items for the span from now to the given date.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import java.util.Date

class RepetitiveExerciseUploadLambda(
    private val useCase: UpdateRepetitiveExerciseUseCase,
    private val preference: RepetitiveExercisePreference,
    private val user: User,
    private val date: Date
) {

    suspend operator fun invoke() {
        // The save happens before the premium check, so non-premium users keep the saved
        // preference without any upload.
        useCase.recordRepository.saveRepetitiveExercisePreference(preference)

        if (user.isPremium)
            useCase.database.uploadDailyRecordPlanItems(
                "upload_daily_record_by_date_plan_items_many_days",
                Date(),
                date
            )

    }

}
