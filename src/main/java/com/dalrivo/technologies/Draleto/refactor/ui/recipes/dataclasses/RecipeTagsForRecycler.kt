/*
 * Holds one tag row for a recycler list: its type, an editable display name and an enabled flag,
 * and is Serializable so it can be passed whole. The fetch methods ignore the instance's fields.
 * Each one maps every constant of one enum, in declaration order, to a label through
 * getStringResource with the given Context.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

import android.content.Context
import androidx.annotation.Keep
import app.meal.CourseFilterOption
import app.meal.CuisineFilterOption
import app.meal.DietFilterOption
import app.meal.DishTypeFilterOption
import app.meal.MealTagOption
import app.meal.MealTypes
import app.notifications4.NotificationUtils.getStringResource
import java.io.Serializable

@Keep
data class RecipeTagsForRecycler(
    val tagType: String,
    var itemName: String,
    var isEnabled: Boolean
): Serializable {
    /**
     * Labels come from CourseFilterOption.
     */
    fun fetchTools(context: Context) : List<String>{
        return CourseFilterOption.values().map { getStringResource(id =  it.stringRes, context = context) }
    }
    fun fetchPreferences(context: Context) : List<String>{
        return CuisineFilterOption.values().map { getStringResource(id =  it.stringRes, context = context) }
    }
    fun fetchAttributes(context: Context) : List<String>{
        return MealTagOption.values().map { getStringResource(id =  it.stringRes, context = context) }
    }
    /**
     * Labels come from DietFilterOption, not a flavor enum.
     */
    fun fetchFlavors(context: Context) : List<String>{
        return DietFilterOption.values().map { getStringResource(id =  it.stringRes, context = context) }
    }
    fun fetchMeals(context: Context) : List<String>{
        return MealTypes.values().map { getStringResource(id =  it.stringRes, context = context) }
    }
    fun fetchSpecials(context: Context): List<String> {
        return DishTypeFilterOption.values().map { getStringResource(id =  it.stringRes, context = context) }
    }
}
