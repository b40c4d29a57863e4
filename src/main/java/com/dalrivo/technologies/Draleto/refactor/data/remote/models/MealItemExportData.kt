/*
 * Models one exported meal item as a closed set of three shapes, so a when over MealItemExportData
 * can be exhaustive without an else branch.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

sealed class MealItemExportData {
    data class QuickItemExportData(
        val type: String,
        val name: String
    ) : MealItemExportData()

    /**
     * brand is the only nullable field across all three cases.
     */
    data class FoodExportData(
        val type: String,
        val name: String,
        val brand: String?,
        val selectedServingName: String,
        val category: String,
        val cookingState: String
    ) : MealItemExportData()

    /**
     * Only this case nests ingredient plans and cooking steps as ordered lists.
     */
    data class RecipeExportData(
        val type: String,
        val name: String,
        val selectedServingName: String,
        val className: String,
        val ingredients: List<IngredientExportPlan>,
        val cookingSteps: List<String>
    ) : MealItemExportData()
}
