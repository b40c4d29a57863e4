/*
 * Carries a recipe filter result, with the count stored as given rather than computed from the
 * size of recipes.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

@Keep
data class RecipeFilterResponse(val count: Int,
                                val recipes: List<Recipe> )
