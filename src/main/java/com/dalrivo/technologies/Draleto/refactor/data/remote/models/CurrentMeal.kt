package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * One of the user's meals in the plan PDF export (ExportDataRequest.currentMeals): its type id,
 * its name in the user's language and its position in the day.
 */
data class CurrentMeal(
    val mealType: Int,
    val name: String,
    val order: Int
)
