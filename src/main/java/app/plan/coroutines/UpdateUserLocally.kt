package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope

/**
 * The withContext block of UpdateUserCoroutine: stores [user] locally through the plan view model's
 * user repository (UserRepository2.updateUserLocal) and hands back its response.
 */
class UpdateUserLocally(
    private val viewModel: PlanViewModel,
    private val user: User
) : suspend (CoroutineScope) -> Response<Boolean> {
    override suspend fun invoke(scope: CoroutineScope): Response<Boolean> =
        viewModel.userRepository.updateUserLocal(user, "UpdateUserLocalUseCase")
}
