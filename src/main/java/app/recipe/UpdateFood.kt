/*
 * Carries an edited food, which is matched to the recipe by uniqueID.
 */
package app.recipe

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

data class UpdateFood(val food: Food) : FoodEdit()
