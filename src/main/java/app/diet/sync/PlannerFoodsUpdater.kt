/*
 * Swaps the user's selectedPlannerFoods for the toListCopy result and asks the remote service to
 * update the user's foods. Only if that succeeds does it launch a background job. The job sends
 * the food-id map, and if that send succeeds it calls updateMasterObvaBex. That job is not
 * awaited, so invoke returns before the send and the master update finish. Every failure is
 * printed rather than passed to the caller.
 */
package app.diet.sync

import app.evroVan.ObvaBexMasterUpdater
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notifications4.ListUtils

/**
 * Updates a mapping of planner food availability.
 */
class PlannerFoodsUpdater(private val userStore: ObvaBexMasterUpdater, private val remoteService: UserRepository2) {

    /** The recipe search's name for this update ([invoke]). */
    suspend fun updateAvailablePlannerFoods(user: User) = invoke(user)

    suspend operator fun invoke(user: User) {
        try {
            // If toListCopy returns a list that is not an ArrayList, the cast throws, and the
            // catch below swallows it.
            val updatedFoodIds = ListUtils.toListCopy(user.selectedPlannerFoods) as ArrayList<String>
            user.selectedPlannerFoods = updatedFoodIds


            // Step 1: Save updated food IDs in user repository
            val foodDataUpdate = hashMapOf<String, Any>(
                "availablePlannerFoodIds" to user.selectedPlannerFoods
            )

            val responseUser = remoteService.updateUserFoods(user, "UpdateAvailablePlannerFoodsIdsUseCase")
            when (responseUser) {
                is Response.Success<*> -> {

                    // Step 2: Send planner foods to remote
                    CoroutineScope(Dispatchers.IO).launch {
                        // foodDataUpdate was built before the launch, so it holds the list
                        // assigned to the user above.
                        val responsePlanner = remoteService.sendPlannerFoods(foodDataUpdate)

                        when (responsePlanner) {
                            is Response.Success<*> -> {
                                // Step 3: Update the master plan sync
                                userStore.updateMasterObvaBex(user)
                            }
                            is Response.Error -> responsePlanner.failure.printStackTrace()
                        }
                    }

                }
                is Response.Error -> throw responseUser.failure
            }
        } catch (e: Exception) {
            // This catches the cast failure and the rethrown updateUserFoods failure, but not
            // errors inside the launched job.
            e.printStackTrace()
        }
    }
}
