/*
 * Fetches the user through UserFetcher2 on the IO dispatcher, then passes it to onUserLoaded on
 * the caller's context. A null result skips the callback.
 */
package app.meal.ui

import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.UserFetcher2 as UserFetcher
import app.ui.lambdas.ComposeCallbackAdapter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserFetchLambda(
    private val userRepository: PlanViewModel,
    private val onUserLoaded: ComposeCallbackAdapter
) {
    suspend operator fun invoke() {
        (withContext(Dispatchers.IO) { UserFetcher(userRepository).fetch() } as User?)
            ?.let { onUserLoaded.invoke(it) }
    }
}
