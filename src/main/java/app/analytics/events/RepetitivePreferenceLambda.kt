/*
 * Looks up the repetitive-exercise preference for one exercise and, on success, passes it with the
 * exercise and user to the view model's editor-state builder.
 */
package app.analytics.events

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference

public class RepetitivePreferenceLambda(
    private val viewModel: ExerciseSearchViewModel,
    private val exercise: SingleExercise,
    private val user: User
) {
    public suspend operator fun invoke() {
        // A null preference UID becomes an empty string, so the lookup still runs; on
        // Response.Error nothing is built.
        when (val result = viewModel.repetitiveExerciseRepository.getRepetitiveExercisePreference(exercise.repetitiveExercisePreferenceUID.orEmpty())) {
            is Response.Success -> {
                // The safe cast yields null when the data is not a RepetitiveExercisePreference.
                viewModel.buildEditorState(exercise, result.data as? RepetitiveExercisePreference, user)
            }
            is Response.Error -> {}
        }
    }
}
