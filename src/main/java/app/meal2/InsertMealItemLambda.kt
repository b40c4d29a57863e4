/*
 * Runs the side effects of adding an item to a meal. The meal's registration date is converted to
 * local time, and a sync tagged "insert_meal_item_to_meal" is launched for that date. The item's
 * kind then picks the follow-up: planner foods, foods and recipes record a setup moment before
 * activating the data syncer, while quick items only activate it.
 */
package app.meal2

import app.notifications4.DateUtils
import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

class InsertMealItemLambda(
    private val owner: MealItemInserter,
    private val meal: Meal,
    private val item: MealItem
) {

    suspend fun run() {
        val date = DateUtils.convertToLocalTimeZone(meal.realRegistrationDate)
        // The sync is launched before the branch, so every item kind gets it.
        owner.mealProgressRepository.launchSync(date, "insert_meal_item_to_meal")

        when (item) {
            is PlannerFood -> {
                owner.eventLogger.handleSetupMoment()
                owner.dataSyncer.activate()
            }

            is Food -> {
                owner.eventLogger.handleSetupMoment()
                owner.dataSyncer.activate()
            }

            is QuickItem -> owner.dataSyncer.activate()

            is Recipe -> {
                owner.eventLogger.handleSetupMoment()
                owner.dataSyncer.activate()
            }
        }
    }
}
