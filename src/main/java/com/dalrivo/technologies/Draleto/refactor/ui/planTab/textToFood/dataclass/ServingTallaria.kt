package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

/**
 * One serving the user said, as the text-to-food service returns it in a meal item's "servings"
 * ([MealItemTextToFoodResponse.userServing]); FoodElasticV2 and RecipeElasticV2 turn each into a
 * [ServingCalculationResult] against a search hit's servings (calculateServingDetails). Guess: its
 * fields are the ones calculateServingDetails reads; no caller in the tree reads one yet.
 */
class ServingTallaria
