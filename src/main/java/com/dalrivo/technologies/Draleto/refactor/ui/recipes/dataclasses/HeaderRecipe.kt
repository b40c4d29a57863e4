/*
 * Holds a recipe header's optional sort option, a loading flag and a meal title.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

import androidx.annotation.Keep
import app.meal.SortOption

@Keep
data class HeaderRecipe(var recipeSortFilter: SortOption?,
                        var isRecipLoading: Boolean,var mealTitle:String)
