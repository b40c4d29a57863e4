/*
 * Runs one PlannerFood through the owner's migrateFoodItem without launching a food job, passing
 * flag as the onboarding setting; an Error gives back the original item, and a Success gives the
 * migrated data cast to PlannerFood.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

class PlannerFoodLookupAction(
    private val outer: FoodNutrientsMigrationUseCase,
    private val food: PlannerFood,
    private val flag: Boolean
) {
    suspend fun run(): PlannerFood =
        when (
            val resp = outer.migrateFoodItem(
                food,
                launchJobFood = false,
                isFromOnBoardingAdaptingContent = flag,
            )
        ) {
            is Response.Success -> resp.data as PlannerFood
            is Response.Error -> food
        }
}
