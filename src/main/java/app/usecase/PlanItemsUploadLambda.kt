/*
 * Deletes a repetitive-exercise preference, then schedules a many-day plan-items daily-record
 * upload for premium users only.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import java.util.Date
import kotlin.jvm.internal.Ref

class PlanItemsUploadLambda (val owner: RepetitiveExerciseSync2, val preference: RepetitiveExercisePreference, val user: User, val dateRef: Ref.ObjectRef<Date>) {
    suspend operator fun invoke() {
        owner.exerciseRepository.deleteRepetitiveExercisePreference(preference.uid)
        // The range runs from now to the value in dateRef when invoked, not when constructed.
        if(user.isPremium)owner.dailyRecordRepository.scheduleSync(
        "upload_daily_record_by_date_plan_items_many_days", Date(), dateRef.element)
    }
}
