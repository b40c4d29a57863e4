/*
 * Sends the user's selectedPlannerFoods under the key availablePlannerFoodIds, together with the
 * user, to owner.remoteRepository.execute.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

internal class PlannerFoodsSyncLambda(private val owner: MealPlanBuilder, private val user: User) {
    suspend fun invoke() {
        val updateUser = owner.remoteRepository
        val map: HashMap<String, Any?> =
            hashMapOf<String, Any?>(
                "availablePlannerFoodIds" to user.selectedPlannerFoods
            )
        updateUser.execute(map, user)
    }
}
