package app.recipe

import android.content.Context
import app.notifications4.RecipeNameFormatter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChangeMacroValueData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

/**
 * [RecipeDescriptionViewModel.buildRecipeUiState] under the argument names that the recipe
 * description sheet's handler ([RecipeDescriptionHandler]) passes: the same arguments in the same
 * order (imperial units, kilojoules, the macro edit being applied, whether the ingredient rows are
 * rebuilt, and the name formatter).
 */
fun RecipeDescriptionViewModel.buildRecipeUiState(
    context: Context,
    language: String,
    recipe: Recipe,
    isImperialVolumeMass: Boolean,
    isKJSelected: Boolean,
    macroUpdateData: ChangeMacroValueData?,
    includeIngredients: Boolean,
    recipeHelper: RecipeNameFormatter,
): RecipeUiState = buildRecipeUiState(
    context, language, recipe, isImperialVolumeMass, isKJSelected, macroUpdateData, includeIngredients, recipeHelper
)
