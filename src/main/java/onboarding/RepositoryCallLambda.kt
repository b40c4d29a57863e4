/*
 * Wraps the user data source's fetchUser call as a suspend CoroutineScope extension and returns
 * its Response of User unchanged.
 */
package onboarding

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope

class RepositoryCallLambda(private val viewModel: OnBoardingViewModel) {

    suspend fun CoroutineScope.invoke(): Response<User> {
        return viewModel.userDataSource.fetchUser()
    }
}
