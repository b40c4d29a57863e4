package app.mappers

import android.content.Context
import app.menu.createMealMenuState
import app.recipe.editor.CreateRecipeUiState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The state that the plan's "save meal" hands to the database view model (PlanFragmentAction's
 * direct path): the same one as the incompatible-elements alert's accept path builds.
 */
object MealSaveResult {
    fun from(meal: Meal, user: User, context: Context): CreateRecipeUiState = createMealMenuState(meal, user, context)
}
