package mealdetail

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/** What the meal detail screen asks its [MealDetailHandler] to do with a meal or one of its items. */
sealed interface MealDetailAction {
    /** The item's action menu was chosen. */
    data class OnMealItemActionSelected(val item: MealItem, val meal: Meal) : MealDetailAction

    /** Selecting items was asked for, starting from [item]. */
    data class OnMealItemsSelectionRequested(val item: MealItem, val meal: Meal) : MealDetailAction

    /** One of the meal's option actions, named by [action]. */
    data class OnMealOptionAction(val action: String, val meal: Meal) : MealDetailAction

    /** Editing [item] was asked for. */
    data class OnMealItemEditRequested(val item: MealItem, val meal: Meal) : MealDetailAction
}
