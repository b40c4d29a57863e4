/*
 * Holds a total, a flag for whether more recipes can be loaded, a list of RecipeElasticV2 recipes,
 * and nested lists of PlannerPlannerFoodResponse.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerPlannerFoodResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2

data class RecipeReplacementResponse(
    val total: Int,
    val canLoadMoreRecipes: Boolean,
    val recipes: List<RecipeElasticV2>,
    val plannerFoods: List<List<PlannerPlannerFoodResponse>>
)
