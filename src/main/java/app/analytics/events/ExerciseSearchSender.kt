package app.analytics.events

import app.analytics2.AiRecipeLogger
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

/** The search event logger of [ExerciseSearchViewModel], as ExerciseSearchAction sends through it. */
val ExerciseSearchViewModel.messageSender: AiRecipeLogger get() = searchLogger

/**
 * [AiRecipeLogger.logExerciseNotFound] in ExerciseSearchAction's call form: [event] is the event
 * type, [origin] the search query. Without a user nothing is logged, as the view model's own
 * close-search log does.
 */
fun AiRecipeLogger.logExerciseNotFound(
    user: User?,
    event: String,
    origin: String,
    primaryMenu: ExerciseSearchMenu?,
    secondaryMenu: ExerciseSearchMenu?,
    thirdMenu: ExerciseSearchMenu?,
) {
    if (user == null) return
    logExerciseNotFound(user, event, origin, primaryMenu, secondaryMenu, thirdMenu)
}
