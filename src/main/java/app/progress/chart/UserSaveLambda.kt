/*
 * When invoked, hands the user to the view model's saveUserUseCase.updateWeight.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UserSaveLambda(
    private val viewModel: ProgressViewModel, private val user: User
) {
    suspend operator fun invoke() {
        viewModel.saveUserUseCase.updateWeight(user)

    }
}
