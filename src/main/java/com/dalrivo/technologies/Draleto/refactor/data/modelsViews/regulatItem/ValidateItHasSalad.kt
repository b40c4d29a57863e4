package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

/**
 * Returns a copy of a meal's selected planner food ids with the vegetables id "601" added when the
 * selection holds any vegetables id, as the first buildMealPlan of app.permission.MealPlanBuilder does.
 */
fun validateItHasSalad(selectedIds: List<String>): List<String> {
    val validatedIds = ArrayList<String>(selectedIds)
    if (selectedIds.any { PlannerFood.isVegetablesFirestoreID(it) }) {
        validatedIds.add("601")
    }
    return validatedIds
}
