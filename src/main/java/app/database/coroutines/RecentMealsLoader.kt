/*
 * Loads recently eaten meals for a LiveData builder. With a localId, the relations come from
 * fetchRecentRelations. Without one, they cover the last 15 days. Each relation becomes a meal
 * with its empty foods removed. Only meals that have items, at least one of them eaten, are kept,
 * sorted and emitted.
 */
package app.database.coroutines

import androidx.lifecycle.LiveDataScope
import app.sync3.MealRepository
import app.notifications4.DateUtils
import app.sync3.SortComparator
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

internal suspend fun LiveDataScope<List<Meal>>.loadRecentMeals(owner: DatabaseViewModel, localId: Int?) {
    val meals = try {
        println("RECENT MEALS INIT ${java.util.Date()}")
        val userRepository = owner.recentMealsUseCase.repository
        userRepository.userPreferences.getDatabaseLanguage()
        val mealEntityList = mutableListOf<Meal>()

        // Load meal relations from database
        val mealRelationList = userRepository.mealRepository.let { db ->
            if (localId != null) {
                MealRepository.fetchRecentRelations(db, localId)
            } else {
                // The range runs from the start of the day 15 days before now through the end of
                // today.
                db.getMealsRelationsInRange(
                    DateUtils.addDays(-15, DateUtils.startOfDay(java.util.Date())),
                    DateUtils.endOfDay(java.util.Date())
                )
            }
        }

        // Filter and convert relations to meals
        mealRelationList.forEach { relation ->
            val meal = relation.toMeal()!!
            // Empty foods are removed before the meal's items are read.
            meal.foods.removeIf { it.isEmpty() }
            val mealItems = meal.fetchMealItems()
            // Only add to list if has items and some are eaten
            if (mealItems.isNotEmpty()) {
                // A meal whose items are all uneaten is skipped.
                if (mealItems.any { it.isEaten() }) {
                    mealEntityList.add(meal)
                }
            }
        }

        // Lists of 0 or 1 meal are not sorted.
        if (mealEntityList.size > 1) {
            mealEntityList.sortWith(SortComparator(21))
        }
        mealEntityList
    } catch(e: Exception) {
        // Any failure, including a null from toMeal() hitting `!!`, emits an empty list rather
        // than the meals gathered so far.
        listOf()
    }
    emit(meals)
}
