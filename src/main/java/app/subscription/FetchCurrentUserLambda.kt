/*
 * Wraps a single call that returns the current user, or null, from the repository's user document
 * store.
 */
package app.subscription

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

import kotlinx.coroutines.CoroutineScope

internal class FetchCurrentUserLambda(
    private val repository: CurrentPlanRepository,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ): User? {
        return repository.userDocumentStore.fetchCurrentUser()
    }
}
