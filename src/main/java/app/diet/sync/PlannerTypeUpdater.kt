/*
 * Changes a user's planner suggestion type in order: a write of the single tipoPlanner field, then
 * a full user save, then a background master update. If either repository step returns Error, its
 * failure is thrown, so the later steps are skipped; the master update is started but not awaited.
 */
package app.diet.sync

import app.evroVan.ObvaBexMasterUpdater
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PlannerTypeUpdater(
    private val obvaBexMasterUpdater: ObvaBexMasterUpdater,
    private val repository: UserRepository2
) {

    /** The plan-sync updater under the name UserUpdateLambda (the launched sync step) reads. */
    val dispatcher: ObvaBexMasterUpdater get() = obvaBexMasterUpdater

    suspend fun updatePlannerType(user: User){
        try {
            val dataToUser = hashMapOf<String, Any?>(
                "tipoPlanner" to user.diet.plannerSuggestionType
            )
            when (val response = repository.updateUserFields(dataToUser)) {
                is Response.Success -> Unit
                is Response.Error -> throw response.failure
            }
            when (val response = repository.updateUser(user, "UpdateRecommendationsTypeUseCase")) {
                is Response.Success -> Unit
                is Response.Error -> throw response.failure
            }
            // Runs the follow-up sync on the IO dispatcher without waiting for it
            CoroutineScope(Dispatchers.IO).launch {
                // Exceptions thrown here escape the surrounding try, because that try only covers
                // starting the coroutine.
                obvaBexMasterUpdater.obvaBexMasterUpdate(user)
            }
        }catch (e: Exception){
            // Failures are only printed, and the function returns normally either way.
            e.printStackTrace()
        }
    }
}
