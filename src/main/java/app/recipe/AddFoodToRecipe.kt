/*
 * Wraps a list of foods to append to a recipe as one edit.
 */
package app.recipe

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

data class AddFoodToRecipe(val listFood: ArrayList<Food>) : FoodEdit()
