package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * One meal of a planner request (PlannerDataRequest): the meal's targets rounded to whole grams and
 * calories, the cooking time in minutes, and the ids of the planner foods the user picked for the
 * meal type.
 */
data class Meal(
    val proteins: Int,
    val fats: Int,
    val cookingTime: Int,
    val carbohydrates: Int,
    val calories: Int,
    val selectedFoods: ArrayList<Int>,
)
