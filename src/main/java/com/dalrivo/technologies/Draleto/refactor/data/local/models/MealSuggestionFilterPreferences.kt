/*
 * Holds one meal type's filter settings for meal suggestions, with most fields nullable so an
 * instance can be either fully populated or blank apart from mealType. The companion factory
 * builds the populated form from the current UserSession user and an optional Meal, or the blank
 * form. getSelectedFoodsValidated reads the same session planner-food lists to fill in foods when
 * the field is null. fetchRecipeFilters turns stored tag ids into RecipeFilter enum entries.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import app.meal.CourseFilterOption
import app.meal.CuisineFilterOption
import app.meal.DietFilterOption
import app.meal.DishTypeFilterOption
import app.meal.MealTagOption
import app.meal.RecipeFilter

import app.permission.UserSession

import androidx.annotation.Keep

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

import java.io.Serializable

import kotlin.math.roundToInt

@Keep
data class MealSuggestionFilterPreferences(
    val mealType: Int,
    val mealSuggestionType: Int?,
    val selectedFoods: List<String>?,
    val isSelectedFoodFilterSelected: Boolean?,
    val cookingTime: Int?,
    val rangeCaloriesStart: Int?,
    val rangeCaloriesEnd: Int?,
    val recipeTags: List<String>?
): Serializable {

    companion object {
        /**
         * With fillData false only mealType is set and every other field is null; with true the
         * values come from the session user, the meal and fixed defaults.
         */
        fun fetchMealSuggestionFilterPreferencesDefault(
            mealType: Int,
            fillData: Boolean = false,
            meal: Meal? = null,
        ): MealSuggestionFilterPreferences {
            if (fillData) {
                // mealType 0 to 4 selects the breakfast, mid-morning, lunch, mid-afternoon or
                // dinner planner list; any other value gives an empty list, and a missing user
                // gives null, which the constructor call turns into an empty list.
                val foods = when (mealType) {
                    0 -> UserSession.currentUser?.selectedPlannerFoodsBreakfast
                    1 -> UserSession.currentUser?.selectedPlannerFoodsMidMorning
                    2 -> UserSession.currentUser?.selectedPlannerFoodsLunch
                    3 -> UserSession.currentUser?.selectedPlannerFoodsMidAfternoon
                    4 -> UserSession.currentUser?.selectedPlannerFoodsDinner
                    else -> {
                        emptyList()
                    }
                }

                // Cooking time defaults to 45 and the calorie range comes from the meal's target
                // pair rounded to whole numbers, so 412.6 becomes 413; with no meal or no pair the
                // range is 0 to 1000.
                return MealSuggestionFilterPreferences(
                    mealType = mealType,
                    mealSuggestionType = UserSession.currentUser?.diet?.plannerSuggestionType ?: 0,
                    selectedFoods = foods ?: emptyList(),
                    isSelectedFoodFilterSelected = false,
                    cookingTime = 45,
                    rangeCaloriesStart = meal?.targetRangeCaloriesMealSuggestions?.first?.toDouble()?.roundToInt() ?: 0,
                    rangeCaloriesEnd = meal?.targetRangeCaloriesMealSuggestions?.second?.toDouble()?.roundToInt() ?: 1000,
                    recipeTags = emptyList()
                )
            } else {
                return MealSuggestionFilterPreferences(
                    mealType = mealType,
                    mealSuggestionType = null,
                    selectedFoods = null,
                    isSelectedFoodFilterSelected = null,
                    cookingTime = null,
                    rangeCaloriesStart = null,
                    rangeCaloriesEnd = null,
                    recipeTags = null
                )
            }
        }

        /**
         * Built once with the companion; every number is 0, including a 0 to 0 calorie range, and
         * both lists are empty.
         */
        val dummyMealSuggestions = MealSuggestionFilterPreferences(
            mealType = 0,
            mealSuggestionType = 0,
            selectedFoods = emptyList(),
            isSelectedFoodFilterSelected = false,
            cookingTime = 0,
            rangeCaloriesStart = 0,
            rangeCaloriesEnd = 0,
            recipeTags = emptyList()
        )
    }

    // Falls back to the user's planner foods for this meal type when no foods are selected
    fun getSelectedFoodsValidated(): List<String>? {
        // Only null triggers the fallback: an empty list is returned unchanged, and the fallback
        // itself is null when there is no current user.
        return if (this.selectedFoods == null) {
            when (mealType) {
                0 -> UserSession.currentUser?.selectedPlannerFoodsBreakfast
                1 -> UserSession.currentUser?.selectedPlannerFoodsMidMorning
                2 -> UserSession.currentUser?.selectedPlannerFoodsLunch
                3 -> UserSession.currentUser?.selectedPlannerFoodsMidAfternoon
                4 -> UserSession.currentUser?.selectedPlannerFoodsDinner
                else -> emptyList()
            }
        } else this.selectedFoods
    }

    fun fetchRecipeFilters(): List<RecipeFilter> {
        val recipeFilters = mutableListOf<RecipeFilter>()

        // Null tags are treated as empty, so the method then returns an empty list.
        val tags = this.recipeTags ?: emptyList()

        // Each enum's entries are kept when their id appears in tags, so unknown ids are ignored
        // and repeated ids do not add an entry twice.
        val mealTagOptionsSelected = MealTagOption.entries.filter { tags.contains(it.id) }
        val cuisineFilterOptionSelected = CuisineFilterOption.entries.filter { tags.contains(it.id) }
        val dishFilterOptionSelected = DishTypeFilterOption.entries.filter { tags.contains(it.id) }
        val dietFilterOptionSelected = DietFilterOption.entries.filter { tags.contains(it.id) }
        val courseFilterOptionSelected = CourseFilterOption.entries.filter { tags.contains(it.id) }

        // Output is grouped as meal tags, cuisines, dish types, diets and courses, each in enum
        // declaration order rather than the order of the tags.
        recipeFilters.addAll(mealTagOptionsSelected)
        recipeFilters.addAll(cuisineFilterOptionSelected)
        recipeFilters.addAll(dishFilterOptionSelected)
        recipeFilters.addAll(dietFilterOptionSelected)
        recipeFilters.addAll(courseFilterOptionSelected)

        return recipeFilters
    }

}
