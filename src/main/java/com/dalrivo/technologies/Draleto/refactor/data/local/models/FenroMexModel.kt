package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RepetitiveMealsPlanItem
import java.io.Serializable
import java.util.Date

/**
 * A repeated meal (FenroMex) as stored: the items of meal [mealID] that are added again on each
 * of [weekDays] (Calendar.DAY_OF_WEEK values) from [creationDate] on. Kept as JSON in the user's
 * settings and in the meal rows.
 */
data class FenroMexModel(
    val creationDate: Date,
    val weekDays: ArrayList<Int>,
    val mealID: String,
    val foodItems: List<Food>,
    val recipeItems: List<Recipe>,
    val plannerFoodItems: List<PlannerFood>,
    val quickItems: List<QuickItem>
) : Serializable {

    fun toFenroMex(): RepetitiveMeals = RepetitiveMeals(
        creationDate,
        ArrayList(weekDays),
        mealID,
        ArrayList(foodItems),
        ArrayList(recipeItems),
        ArrayList(plannerFoodItems),
        ArrayList(quickItems)
    )

    /** The plan's stored form keeps only when the meal repeats; the items stay in the meal's own mealItems. */
    fun toFenroMexPlanItem(): RepetitiveMealsPlanItem = RepetitiveMealsPlanItem(creationDate, ArrayList(weekDays))
}
