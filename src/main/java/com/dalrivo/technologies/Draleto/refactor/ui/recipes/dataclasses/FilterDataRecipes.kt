/*
 * Builds default recipe filter values from a daily record and the current hour. The hour selects
 * Breakfast, Lunch or Dinner as the meal class passed with the record's meals to g_2.j0. The
 * returned meal's targetCalories sets a calorie window of plus or minus 10%. The time duration is
 * 30 and the tag list starts empty.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

import androidx.annotation.Keep
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import java.io.Serializable
import java.util.Calendar

@Keep
data class FilterDataRecipes(
     override var timeDuration: Int,
    override var rangeCalories: Pair<Int,Int>,
    override var recipeTags: ArrayList<RecipeTagsForRecycler>): FilterData(timeDuration,rangeCalories,recipeTags),
    Serializable {
    companion object{
        @Throws(IllegalAccessException::class)
        fun filterDataFactory(currentDailyRecord: DailyRecord): FilterDataRecipes {
            // `when` takes the first matching branch, so hour 18 gives Lunch.
            // Calendar.getInstance() reads the hour in the device's default time zone.
            val mealBase = when(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)){
                in 0..11 -> g_2.j0(currentDailyRecord.mealProgress.meals, Breakfast::class)
                in 12..18 -> g_2.j0(currentDailyRecord.mealProgress.meals, Lunch::class)
                in 18..24 -> g_2.j0(currentDailyRecord.mealProgress.meals, Dinner::class)
                else -> throw IllegalAccessException()
            }
            // A null from g_2.j0 throws NullPointerException here. For example, targetCalories 500
            // gives 550 and 450, and toInt truncates, so 333 gives 366 and 299.
            val maxRange = 1.1 * mealBase!!.targetCalories
            val minRange = 0.9 * mealBase!!.targetCalories
            return FilterDataRecipes(
                timeDuration = 30, // Default value
                rangeCalories = Pair(minRange.toInt(), maxRange.toInt()),
                recipeTags = arrayListOf()
            )

        }

    }

}
