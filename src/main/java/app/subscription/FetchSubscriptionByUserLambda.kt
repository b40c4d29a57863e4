/*
 * Tells whether the given user has the seven-day extended subscription by passing that user's
 * userID to the repository, and returns the Boolean wrapped in a Response.
 */
package app.subscription

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

import kotlinx.coroutines.CoroutineScope

internal class FetchSubscriptionByUserLambda(
    private val repository: CurrentPlanRepository,
    private val user: User,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ): Response<Boolean> {
        return repository.fetchHasExtendedSubscriptionSevenDays(
            userId = user.userID,
        )
    }
}
