package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * What the "copy from yesterday" row offers for [meal]: [mealItems] of an earlier day's same meal;
 * [copyType] 0 copies the previous day's, any other the last week's.
 */
@Keep
data class CopyFromYesterdayData(val copyType: Int, val meal: Meal, val mealItems: List<MealItem>)
