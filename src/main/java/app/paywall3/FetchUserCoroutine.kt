/*
 * Reads the current user from the repository held by the view model's widget weight source.
 */
package app.paywall3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class FetchUserCoroutine(
    private val viewModel: PayWallViewModel
) {

    /**
     * A null user is passed through unchanged to the caller.
     */
    suspend fun run(): User? {
        return viewModel.widgetWeightSource.repository.getCurrentUser()
    }
}
