package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

/**
 * What a Tallaria text search found: the rows for the results list, the items it could not match,
 * and the recipes left out because their ingredients were asked for instead.
 */
data class TallariaSearchResults(
    val items: ArrayList<Any>,
    val listMealItemTextoToFoodResponse: ArrayList<MealItemTextToFoodResponse>,
    val recipesRemovedForIngridients: List<RecipeTallaria>
)
