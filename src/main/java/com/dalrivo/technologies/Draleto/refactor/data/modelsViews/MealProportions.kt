package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.io.Serializable

/**
 * The share of the day's targets that one meal type takes ([proportion], 0 to 1; 0 means the meal
 * is off) and the position of the meal in the day ([order]).
 */
data class MealProportions(
    var mealType: Int,
    var proportion: Float,
    var order: Int
) : Serializable {

    /**
     * Guess: the minutes the user has to cook this meal (the planner request's time,
     * [fetchPreparationTime]); null when the user gave none.
     */
    var preparationTime: Double? = null

    companion object {
        /**
         * Breakfast, lunch and dinner: the meals a new plan starts with.
         */
        val mealProportionsIdsDefaults: ArrayList<Int> = arrayListOf(0, 2, 4)

        private val allMealTypes = listOf(0, 1, 2, 3, 4)

        /**
         * The default position of a meal type in the day: breakfast, mid-morning, lunch,
         * mid-afternoon, dinner.
         */
        fun orderByDefault(mealType: Int, context: Context?): Int = mealType

        /**
         * The position the user gave the meal type, or its default one.
         */
        fun fetchOrder(mealType: Int, user: User?, context: Context?): Int =
            user?.diet?.mealProportions?.firstOrNull { it.mealType == mealType }?.order
                ?: orderByDefault(mealType, context)

        /**
         * One entry per meal type: the selected types share the day by their base portions
         * ([Meal.fetchBasePortion]) scaled up to 1, the others get 0. Positions come from the
         * user when [keepUserOrder] is set, else from the defaults.
         */
        fun fetchArrayMealPropotionsByDefaultValues(
            selectedMealTypes: List<Int>,
            user: User? = null,
            context: Context? = null,
            keepUserOrder: Boolean = true
        ): List<MealProportions> {
            val selectedShare = selectedMealTypes.distinct().sumOf { Meal.fetchBasePortion(it) }
            return allMealTypes.map { mealType ->
                val proportion = if (mealType in selectedMealTypes && selectedShare > 0.0) {
                    (Meal.fetchBasePortion(mealType) / selectedShare).toFloat()
                } else {
                    0f
                }
                val order = if (keepUserOrder) fetchOrder(mealType, user, context) else orderByDefault(mealType, context)
                MealProportions(mealType, proportion, order)
            }
        }

        /**
         * Reads the "mealProportions" list of the user document.
         */
        fun fetchMealProportionsFromHashMap(list: List<*>?, context: Context?): ArrayList<MealProportions> {
            val proportions = list.orEmpty().mapNotNull { entry ->
                val map = entry as? Map<*, *> ?: return@mapNotNull null
                val mealType = (map["mealType"] as? Number)?.toInt() ?: return@mapNotNull null
                MealProportions(
                    mealType = mealType,
                    proportion = (map["proportion"] as? Number)?.toFloat() ?: 0f,
                    order = (map["order"] as? Number)?.toInt() ?: orderByDefault(mealType, context)
                ).apply { preparationTime = (map["preparationTime"] as? Number)?.toDouble() }
            }
            return ArrayList(proportions)
        }

        /**
         * The user's proportions in the order of the day.
         */
        fun fetchMealProportionsOrdered(user: User, context: Context?): List<MealProportions> =
            user.diet.mealProportions.sortedBy { it.order }

        /**
         * The default proportions of [selectedMealTypes] as the no-premium reset
         * (SharedPreferencesWrapper) asks for them. Guess: [isDefault] puts the meals in their
         * default order rather than the user's (keepUserOrder off).
         */
        fun fetchArrayMealPropotionsByDefaultValues(
            selectedMealTypes: List<Int>,
            context: Context?,
            isDefault: Boolean
        ): List<MealProportions> =
            fetchArrayMealPropotionsByDefaultValues(selectedMealTypes, null, context, !isDefault)
    }
}

/**
 * The meal types that are on, i.e. have a share of the day.
 */
fun mealProportionsEnabled(mealProportions: List<MealProportions>): List<Int> =
    mealProportions.filter { it.proportion != 0f }.map { it.mealType }

@JvmName("mealProportionsEnabledOf")
fun List<MealProportions>.mealProportionsEnabled(): List<Int> = mealProportionsEnabled(this)

/**
 * [mealProportions] as they are when the meals they turn on are the [selectedMealTypes]; when the
 * two disagree, the default proportions of the selection.
 */
fun validateWrongData(mealProportions: List<MealProportions>, selectedMealTypes: List<Int>): List<MealProportions> =
    if (mealProportionsEnabled(mealProportions).sorted() == selectedMealTypes.distinct().sorted()) mealProportions
    else MealProportions.fetchArrayMealPropotionsByDefaultValues(selectedMealTypes)

/**
 * The preparation time that [mealProportions] give the meal type [mealType], or null when it has
 * none (Meal's planner request sends it as its time).
 */
fun fetchPreparationTime(mealProportions: List<MealProportions>, mealType: Int): Double? =
    mealProportions.firstOrNull { it.mealType == mealType }?.preparationTime
