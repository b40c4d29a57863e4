/*
 * Feeds a LiveData scope from the meal repository by wrapping it in MealRepositoryFlow, turning
 * that flow into LiveData and emitting it as the scope's source.
 */
package app.screen

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.sync3.MealRepositoryFlow

internal class ObserveLiveData(
    private val viewModel: RecipeSearchViewModel
) {
    suspend fun emitFrom(scope: LiveDataScope<Any?>) {
        scope.emitSource(
            source = MealRepositoryFlow(
                viewModel.remoteRecipeRepository.mealRepository
            ).toFlow().asLiveData()
        )
    }
}
