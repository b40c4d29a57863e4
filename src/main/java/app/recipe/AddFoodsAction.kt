package app.recipe

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * The batch of picked ingredients that the database screen, opened to add foods to a recipe, sends
 * back (DatabaseClickListener). Guess: the foods among [items], as one [AddFoodToRecipe] edit.
 */
fun AddFoodsAction(items: ArrayList<MealItem>): AddFoodToRecipe =
    AddFoodToRecipe(ArrayList(items.filterIsInstance<Food>()))
