/*
 * Reads the user model from weightUseCase and converts it with toUser, as a plain non-suspending
 * call.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope

class UserProviderLambda(private val viewModel: ProgressTrackerViewModel) {
    operator fun invoke(scope: CoroutineScope): User {
        return viewModel.weightUseCase.getUserModel().toUser()
    }
}
