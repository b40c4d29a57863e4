/*
 * Forwards the user to trackingRepository.updateUser with a fixed string argument, and returns its
 * Response unchanged.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

internal suspend fun UserDataViewModel.updateUserLocal(user: User): Response<Boolean> {
    return updateUserLocalUseCase.trackingRepository.updateUser(user, "UpdateUserLocalUseCase")
}
