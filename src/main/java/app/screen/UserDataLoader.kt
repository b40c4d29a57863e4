/*
 * Fetches the recipe plan for the given user through networkHelper and posts it to
 * filterModeState; a failure is only printed, leaving that state unchanged.
 */
package app.screen

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UserDataLoader(
    private val viewModel: RecipeSearchViewModel,
    private val user: User,
) {
    suspend fun load() {
        val result = viewModel.networkHelper.fetchRecipePlan(user)
        when (result) {
            is Response.Success -> viewModel.filterModeState.postValue(result.data)
            is Response.Error -> println(result.failure)
        }
    }
}
