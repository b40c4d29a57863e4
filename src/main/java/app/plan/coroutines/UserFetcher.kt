/*
 * Fetches the user from the view model's user repository; the result may be null.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.userFetcher(viewModel: PlanViewModel): User? {
    return viewModel.userRepository.fetchUser()
}
