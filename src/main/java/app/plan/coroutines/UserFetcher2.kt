/*
 * Fetches the current user from the user repository; the result may be null.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class UserFetcher2(
    private val viewModel: PlanViewModel,
) {
    suspend fun fetch(): User? = viewModel.userRepository.fetchUser()
}
