/*
 * Suspend function object that, when invoked, passes the stored user to the view model's
 * userRepository.saveUser.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope

class SaveUserLambda(
    private val viewModel: ProgressViewModel,
    private val user: User
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.saveUser(user)
    }
}
