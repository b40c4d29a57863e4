package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription

import android.content.Context
import app.notifications4.RecipeNameFormatter
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChangeMacroValueData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

/**
 * [RecipeDescriptionViewModel.buildRecipeUiState] under the argument names that the recipe detail
 * callbacks (app.recipe.RecipeDetailCallback) pass: the same arguments in the same order. It stands
 * in another package than app.recipe's form of the other names, as both take the same types.
 */
fun RecipeDescriptionViewModel.buildRecipeUiState(
    context: Context,
    language: String,
    recipe: Recipe,
    isUSorLR: Boolean,
    isKJEnergyUnit: Boolean,
    changeMacroValueData: ChangeMacroValueData?,
    fetchNewInfo: Boolean,
    textFormatter: RecipeNameFormatter,
): RecipeUiState = buildRecipeUiState(
    context, language, recipe, isUSorLR, isKJEnergyUnit, changeMacroValueData, fetchNewInfo, textFormatter
)
