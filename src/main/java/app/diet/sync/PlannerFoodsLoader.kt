/*
 * Loads locally stored planner foods and maps each one using the current user's language and
 * mass/volume unit; if the local read fails, the result is an empty list.
 */
package app.diet.sync

import app.sync3.MealRepository
import app.sync3.UserRepository2

class PlannerFoodsLoader(private val planApi: MealRepository, private val userRepository: UserRepository2) {
    suspend fun loadPlannerFoods() = run {
        val u = userRepository.getCurrentUser()!!
        val local = try { planApi.localPlannerFoods.getAll() } catch (e: Exception) { emptyList() }
        local.map { it.toPlannerFood(u.language, u.preferences!!.metricPreferences.massVolumeUnit) }
    }
}
