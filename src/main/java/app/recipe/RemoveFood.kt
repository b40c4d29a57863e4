/*
 * Names a single food to remove from a recipe.
 */
package app.recipe

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

data class RemoveFood(val food: Food) : FoodEdit()
