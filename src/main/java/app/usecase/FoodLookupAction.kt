/*
 * Runs one Food through the owner's migrateFoodItem without launching a food job, passing flag as
 * the onboarding setting; an Error gives back the original food, and a Success gives the migrated
 * data cast to Food.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

class FoodLookupAction(
    private val outer: FoodNutrientsMigrationUseCase,
    private val food: Food,
    private val flag: Boolean
) {
    suspend fun run(): Food =
        when (
            val resp = outer.migrateFoodItem(
                food,
                launchJobFood = false,
                isFromOnBoardingAdaptingContent = flag,
            )
        ) {
            is Response.Success -> resp.data as Food
            is Response.Error -> food
        }
}
