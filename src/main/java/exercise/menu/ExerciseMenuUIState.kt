/*
 * Immutable snapshot of the exercise search menu: sheet visibility, query, segment, unit
 * preferences, language and three exercise lists.
 */
package exercise.menu

import app.meal.LanguageConstants
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

data class ExerciseMenuUIState(
    val isVisible: Boolean,
    val query: String,
    val isSearching: Boolean,
    val selectedSegment: SearchModeHolder,
    val isImperialLength: Boolean,
    val isKJ: Boolean,
    val databaseLanguage: LanguageConstants,
    val recentExercises: List<ExerciseSearchMenu>,
    val popularExercises: List<ExerciseSearchMenu>,
    val searchedExercises: List<ExerciseSearchMenu>
) {
    /**
     * Computed at construction; because it is declared in the body, it is not part of equals,
     * hashCode or the copy arguments.
     */
    val isEnglish = databaseLanguage == LanguageConstants.EN
}
