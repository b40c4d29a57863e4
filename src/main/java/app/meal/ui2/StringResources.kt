package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The Plan screen's item and meal menu calls (PlanActionHandler hands itself in): each turns its
 * arguments into the matching [NavigationEvent] and gives it to the handler's dispatch.
 */
object StringResources {
    /** Opens the tapped item for the selected day, as PlanActionDispatcher.openMealItem does. */
    fun openMealItem(handler: ChartEventHandler, item: MealItem, meal: Meal) {
        handler.dispatch(MealItemTapped(item))
    }

    /** Guess: the item's options are those of its food, opened through [OpenFoodAction]. */
    fun showItemOptions(handler: ChartEventHandler, item: MealItem, meal: Meal) {
        handler.dispatch(OpenFoodAction(item))
    }

    /** Guess: the meal's menu action carries the section it was opened from as its action id. */
    fun showMealOptions(handler: ChartEventHandler, meal: Meal, section: String) {
        handler.dispatch(MealMenuAction(meal, section))
    }

    /** Opens the item's detail for the selected day. */
    fun showItemDetails(handler: ChartEventHandler, item: MealItem, meal: Meal) {
        handler.dispatch(OpenMealItemDetail(item))
    }
}
