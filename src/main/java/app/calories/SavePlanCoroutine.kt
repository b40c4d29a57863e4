package app.calories

import app.calories.ui.OnSaveClick
import kotlinx.coroutines.CoroutineScope

/**
 * The calorie plan sheet's save ([OnSaveClick], ConfigurePlanViewModel.onPlanAction): saves the
 * sheet's current state onto the stored user ([saveCaloriesGoal]). Guess: the same save the
 * deficit change makes, with the state the sheet shows.
 */
class SavePlanCoroutine(
    private val viewModel: ConfigurePlanViewModel,
    @Suppress("unused") private val action: OnSaveClick,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveCaloriesGoal(viewModel.planState.value)
    }
}
