package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood

/**
 * The simple-food meal replacements (MealsServices.fetchFoodMealReplacementsGenerationType): one
 * list of planner foods for each suggested meal, in the order the service sent them.
 */
data class SimpleFoodResponse2(
    val plannerFoods: List<List<PlannerFood>>,
)
