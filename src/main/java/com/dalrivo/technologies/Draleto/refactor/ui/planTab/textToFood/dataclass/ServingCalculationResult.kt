package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ProductItemServing

/**
 * What a serving the user said (one of [MealItemTextToFoodResponse.userServing]) comes to against a
 * search hit's servings, as FoodElasticV2 and RecipeElasticV2 copy it onto the item they build: the
 * amount and the serving name to select, the hit's servings the item keeps, and whether the
 * quantity and the serving matched (FoodTallariaItem / RecipeTallaria.matchTypeQuantity and
 * matchTypeServing).
 */
data class ServingCalculationResult(
    val selectedNumberOfServingsRaw: String,
    val selectedNumberOfServingType: String,
    val servingsOfRegularItem: List<ProductItemServing>,
    val matchTypeQuantity: Boolean,
    val matchTypeServing: Boolean
)
