package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import java.io.Serializable
import java.text.DateFormat
import java.util.Date

/**
 * A meal the user repeats (FenroMex): its items are copied into meal [mealId] on each of
 * [weekDays] (Calendar.DAY_OF_WEEK values) from [creationDate] on.
 */
data class RepetitiveMeals(
    var creationDate: Date,
    var weekDays: ArrayList<Int>,
    var mealId: String,
    var foodItems: ArrayList<Food>,
    var recipeItems: ArrayList<Recipe>,
    var plannerFoodItems: ArrayList<PlannerFood>,
    var quickItems: ArrayList<QuickItem>
) : Serializable {

    /**
     * The date as the user's locale writes it, for the confirmation messages.
     */
    fun getFormattedDate(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)

    fun toModel(mealID: String): FenroMexModel = FenroMexModel(
        creationDate,
        ArrayList(weekDays),
        mealID,
        foodItems.toList(),
        recipeItems.toList(),
        plannerFoodItems.toList(),
        quickItems.toList()
    )
}
