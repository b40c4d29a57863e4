package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * The day a planner request is built for ([PlannerData.data], made by PlannerDataRequest, which
 * passes its arguments in this order): the day's macro and calorie targets rounded to whole grams
 * and calories, the user's country, language, macro distribution and mass unit, the plan's length
 * ([durationUnit] "weeks", [duration] weeks), the planner setting, meal variety and suggestion type,
 * and the day's [meals]. Guess: the names of [cookingTime] (30), [startAt] (0) and
 * [excludedRecipeObjectIds] (empty) follow Meal and PlannerParams.
 */
data class DailyRecordInfo(
    val proteins: Int,
    val country: String,
    val macrosDistributionType: String,
    val language: String,
    val durationUnit: String,
    val plannerSetting: String,
    val mealVariety: String,
    val fats: Int,
    val cookingTime: Int,
    val massVolumeUnit: String,
    val plannerSuggestionType: String,
    val carbohydrates: Int,
    val duration: Int,
    val startAt: Int,
    val calories: Int,
    val meals: Meals,
    val excludedRecipeObjectIds: List<String>
)
