package app.calories

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.launch

/**
 * The call form NumberOfMealsFragment uses after restoring the default meal proportions: launches
 * the [ApplySuggestionsLambda] block in this view model's scope, enabling the meal types to add
 * and then disabling the ones to remove for [user] (the block switches to IO per meal type).
 * Guess: launched on the view model's default dispatcher, as the block picks IO itself.
 */
fun ConfigurePlanViewModel.applySuggestions(
    mealsNeedToAdded: Set<Int>,
    mealsNeedToRemoved: Set<Int>,
    user: User
) {
    viewModelScope.launch {
        ApplySuggestionsLambda(mealsNeedToAdded, mealsNeedToRemoved, this@applySuggestions, user).invoke()
    }
}
