/*
 * Passes the given user to the session manager's updateAvailablePlannerFoods and suspends until
 * that call returns.
 */
package app.screen

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

internal class UpdateUser(
    private val viewModel: RecipeSearchViewModel,
    private val user: User
) {
    suspend fun run() {
        viewModel.sessionManager.updateAvailablePlannerFoods(user)
    }
}
