/*
 * Inserts a default exercise for a date and user through the diet repository. It then publishes
 * the result or clears the update flag.
 */
package app.exercise.search

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import java.util.Date

class SaveExerciseAction(
    private val viewModel: HealthConnectViewModel,
    private val exercise: DefaultExercise,
    private val date: Date,
    private val user: User
) {
    suspend operator fun invoke() {
        val result = viewModel.dietRepository.insertDefaultExercise(exercise, date, user)
        when (result) {
            is Response.Success -> viewModel.exerciseResult.value = result.data.second
            is Response.Error -> {
                // Here errorMessage is printed, while the sibling actions print failure.
                viewModel.setUpdateExercise(false)
                println(result.errorMessage)
            }
        }
    }
}
