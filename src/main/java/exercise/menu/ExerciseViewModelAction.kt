/*
 * Composable wrapper that renders ExerciseScreen with the stored view model and user when invoked.
 */
package exercise.menu

import androidx.compose.runtime.Composable
import app.analytics.events.ExerciseSearchViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class ExerciseViewModelAction(
	private val exerciseViewModel: ExerciseSearchViewModel,
	private val user: User,
	changed: Int,
	private val kind: Int
) {
	@Composable
	operator fun invoke() {
		// Both branches make the same call, so kind does not change what is rendered.
		when (kind) {
			0 -> ExerciseScreen(exerciseViewModel = exerciseViewModel, user = user)
			
			else -> ExerciseScreen(exerciseViewModel = exerciseViewModel, user = user)
		}
	}
}
