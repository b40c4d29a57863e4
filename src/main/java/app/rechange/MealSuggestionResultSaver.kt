package app.rechange

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionResponse

/**
 * Records a loaded page of recipe suggestions ([result]) for [request]'s meal: the suggestions
 * quantity event, as MealSuggestionBottomSheet logs it for "recipes" and
 * TrackIngredientsEventSuspendLambda for "only ingredients". Guess: recording the result is this
 * event; the user must already be loaded (!! throws otherwise).
 */
class MealSuggestionResultSaver(
    private val viewModel: MealPlanViewModel,
    private val result: Response.Success<MealSuggestionResponse>,
    private val request: MealSuggestionRequest,
) {
    fun run() {
        viewModel.settingsRepository.logSuggestionsQuantity(
            result.data.total,
            "recipes",
            (viewModel.userState.value!! as User).isPremium,
            viewModel.totalCount.value.toInt(),
            viewModel.isInitialized,
            request.mealName
        )
    }
}
