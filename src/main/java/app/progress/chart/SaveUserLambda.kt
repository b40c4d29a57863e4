package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope

class SaveUserLambda(
    private val viewModel: ProgressViewModel,
    private val user: User
) {
    /**
     * Delegates directly; failures from saveUser propagate to the caller.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.saveUser(user)
    }
}
