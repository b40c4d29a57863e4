/*
 * Stores a lifestyle exercise for a date and user through fileStore. On success, the daily record
 * is published to dailyRecordLiveData.
 */
package app.exercise.search

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.LifestyleExercise
import java.util.Date

class SaveLifestyleExerciseAction(
    private val viewModel: HealthConnectViewModel,
    private val exercise: LifestyleExercise,
    private val date: Date,
    private val user: User
) {
    suspend operator fun invoke() {
        val result = viewModel.fileStore.execute(exercise, date, user)
        when (result) {
            is Response.Success -> {
                // The success payload destructures as a pair, with the daily record as its second
                // component.
                val (updatedUser, dailyRecord) = result.data
                viewModel.dailyRecordLiveData.value = dailyRecord
            }
            is Response.Error -> viewModel.setUpdateExercise(false)
        }
    }
}
