package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * A change that a food or recipe sheet made to a planned meal, handed back to the plan: the item
 * ([mealItem]; null when many were inserted), the [meal] it belongs to, the day's record after the
 * change, and what was done ([type], read by the plan as [mealItemAction]).
 */
data class ResponseMealItemPlanner(
    val mealItem: MealItem?,
    val meal: Meal,
    val dailyRecord: DailyRecord,
    val type: ResponseMealItemPlannerType,
) {
    /** Guess: CopyMealDialogFragment's INSERT_MANY form, whose second item slot (null there) the plan does not read. */
    constructor(
        mealItem: MealItem?,
        @Suppress("UNUSED_PARAMETER") otherItem: Any?,
        meal: Meal,
        dailyRecord: DailyRecord,
        type: ResponseMealItemPlannerType,
    ) : this(mealItem, meal, dailyRecord, type)

    val mealItemAction: ResponseMealItemPlannerType get() = type
}
