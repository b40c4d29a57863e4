package exercise.menu

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

/** An action from the exercise search, handled by the exercise view model's onSearchAction. */
sealed interface ExerciseMenuAction

object OnSearchOpened : ExerciseMenuAction

object OnSearchClosed : ExerciseMenuAction

/** The clear button of the search field. */
object OnSearchEraseDataClicked : ExerciseMenuAction

/** The search field's new text. */
data class OnSearchChanged(val query: String) : ExerciseMenuAction

/** The recent or popular tab. */
data class OnSegmentSelected(val segment: SearchModeHolder) : ExerciseMenuAction

/** An exercise picked from the lists or the results. */
data class OnExerciseClicked(val exercise: ExerciseSearchMenu) : ExerciseMenuAction
