package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.RecipeElasticV2

/**
 * A page of recipe suggestions for a replacement: the recipes, how many the server found in all,
 * whether more pages exist, and the server's hints for the next request (reset the ids already
 * recommended, ids it could not optimise, widen the calorie range).
 */
@Keep
data class MealSuggestionResponse(
    val shouldResetRecommendedObjectIds: Boolean,
    val total: Int,
    val canLoadMoreRecipes: Boolean,
    val recipes: List<Recipe>,
    val nonOptimizableObjectIds: List<String>,
    val shouldForceExtendedRangeQuery: Boolean
) {
    /** The page of these suggestions the user had reached, restored when they are shown again. */
    var positionPage: Int? = null
}

/** The suggestions endpoint's body as sent: its recipes still in the search index's form. */
@Keep
data class MealSuggestionApiResponse(
    val shouldResetRecommendedObjectIds: Boolean? = null,
    val total: Int? = null,
    val canLoadMoreRecipes: Boolean? = null,
    val recipes: List<RecipeElasticV2>? = null,
    val nonOptimizableObjectIds: List<String>? = null,
    val shouldForceExtendedRangeQuery: Boolean? = null
)
