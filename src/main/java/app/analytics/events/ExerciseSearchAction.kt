/*
 * Passes an exercise search, with its user, source and three menus, to the view model's message
 * sender as an exercise-not-found log entry.
 */
package app.analytics.events

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

class ExerciseSearchAction(
    private val viewModel: ExerciseSearchViewModel,
    private val user: User?,
    private val source: String,
    private val primaryMenu: ExerciseSearchMenu,
    private val secondaryMenu: ExerciseSearchMenu,
    private val thirdMenu: ExerciseSearchMenu
) {
    // Registra la búsqueda de ejercicios con la acción fija "noAction"
    suspend fun run() {
        // The user may be null and is passed on as it is; source is sent under the parameter name
        // origin.
        viewModel.messageSender.logExerciseNotFound(
            user = user,
            event = "noAction",
            origin = source,
            primaryMenu = primaryMenu,
            secondaryMenu = secondaryMenu,
            thirdMenu = thirdMenu
        )
    }
}
