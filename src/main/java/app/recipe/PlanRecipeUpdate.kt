package app.recipe

import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * The recipe sheet hands a changed [recipe] to the plan (RecipeDetailCallback case 4, the twin of
 * RecipeDescriptionHandler case 16): the plan's [PlanViewModel.updateRecipeId].
 */
fun PlanViewModel.updateRecipe(recipe: Recipe) = updateRecipeId(recipe)
