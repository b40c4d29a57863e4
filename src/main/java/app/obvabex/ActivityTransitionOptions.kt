package app.obvabex

import app.obvaBex.ObvaBexResponse
import app.sync3.ObvaBexRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Brings a user's shared plan (ObvaBex) up to date after the user's data changed. UpdateUserUseCase
 * calls it in the background once both the remote and the local writes of a premium user succeed.
 */
class ActivityTransitionOptions(private val obvaBexRepository: ObvaBexRepositoryImpl) {

    /**
     * Re-reads the plan of [user] through the plan repository. A user who belongs to no plan gets
     * null here: the sync would otherwise create a new plan for them.
     */
    suspend fun syncPlan(user: User): Response<ObvaBexResponse>? =
        if (user.obvaBexID.isEmpty()) null else obvaBexRepository.syncObvaBex(false)
}
