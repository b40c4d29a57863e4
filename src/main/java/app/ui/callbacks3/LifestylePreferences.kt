package app.ui.callbacks3

import android.content.Context
import androidx.compose.runtime.State
import app.exercise.search.HealthConnectViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ExercisePreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The activity level screen's preferences with [option] as the chosen lifestyle: a copy of the
 * screen's [ActivityLevelUIState.exercisePreferences] whose lifestyle setting holds the option's
 * id, as [ExercisePreferences] stores lifestyles. Guess: only the lifestyle setting changes.
 */
fun buildLifestylePreferences(uiState: State<*>, option: LifeStyle): ExercisePreferences =
    (uiState.value as ActivityLevelUIState).exercisePreferences.copy(lifestyleSetting = option.id)

/**
 * Saves a lifestyle choice of the activity level screen (app.ui.singletons.LazyListBuilder,
 * [ExerciseLaunchCallback]): hands the preferences to [onAction], the screen's save, then closes
 * with [onDone]. Without a [generalRecommendation] the screen's current preferences are saved.
 * Guess: the save itself is the caller's; [exerciseViewModel], [user] and [context] are not read.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun saveLifestylePreferences(
    onAction: Function1<*, Unit>,
    exerciseViewModel: HealthConnectViewModel,
    onDone: () -> Unit,
    user: User,
    context: Context,
    uiState: State<*>,
    generalRecommendation: ExercisePreferences?,
) {
    val preferences = generalRecommendation ?: (uiState.value as ActivityLevelUIState).exercisePreferences
    (onAction as (Any?) -> Unit).invoke(preferences)
    onDone()
}
