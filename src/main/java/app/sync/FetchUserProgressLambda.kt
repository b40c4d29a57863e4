/*
 * Fetches a user's progress entries, returning an empty list on any error, so failure and no
 * progress look the same.
 */
package app.sync

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

internal suspend fun LoginWithTokenUseCase.fetchUserProgress(userId: String): List<UserProgress> {
    return when(val progress = userServices.fetchUserProgress(userId = userId)){
        is Response.Success -> progress.data
        is Response.Error ->  emptyList<UserProgress>()
    }
}
