package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass

import androidx.compose.ui.graphics.Color

/**
 * One nutrient row of a food's nutrient panel, as DispatchLambda builds it: the nutrient's [name]
 * and title string, whether the value was estimated, the logged amount and the day's target as
 * texts ("n/d" when unknown) with their [unit], and the bar's progress and colour.
 */
data class NutrientProgressData(
    val name: String,
    val nameResource: Int,
    val isEstimated: Boolean,
    val nutrientValue: String,
    val nutrientTarget: String,
    val unit: String,
    val barProgress: Float,
    val barProgressColor: Color,
)
