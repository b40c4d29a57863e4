/*
 * Passes the clicked recipe and the action taken on it to the feedback repository's interaction
 * log.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import recipe.RecipeAction

suspend fun SaveRecipeCoroutine(vm: DatabaseViewModel, recipeClicked: Recipe, action: RecipeAction){
    vm.obriLor.feedbackRepository.logRecipeInteraction(recipeClicked, action)
}
