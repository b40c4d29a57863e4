/*
 * Passes all six constructor arguments unchanged to viewModel.dispatchers.logExerciseNotFound when
 * invoked.
 */
package app.exercise.search

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

class FilterExercisesAction(
    private val viewModel: HealthConnectViewModel,
    private val user: User,
    private val value: String,
    private val fileNameResId: String,
    private val firstMenu: ExerciseSearchMenu,
    private val secondMenu: ExerciseSearchMenu,
    private val thirdMenu: ExerciseSearchMenu
) {
    suspend operator fun invoke() {
        // The argument order must match logExerciseNotFound's parameters: user, value,
        // fileNameResId, then the three menus.
        viewModel.dispatchers.logExerciseNotFound(
            user, value, fileNameResId, firstMenu, secondMenu, thirdMenu
        )
    }
}
