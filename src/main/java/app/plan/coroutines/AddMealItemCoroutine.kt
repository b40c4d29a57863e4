/*
 * Adds a meal item to the shown day at once, then saves it. A copy of the item goes into the
 * matching meal of dailyRecordState and is published through _planExtraState. After a short wait,
 * the use case saves the original item. The returned record is then scored and saved, or on error
 * the shown day is rolled back.
 */
package app.plan.coroutines

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.R
import nutrition.model.calculateNutritionScore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.copyGeneric
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun PlanViewModel.addMealItemCoroutine(
    item: MealItem,
    meal: Meal
) = viewModelScope.launch {
    val copy = item.copyGeneric()
    // With no loaded day, or no meal whose id matches the item's mealID2, nothing is shown or
    // saved.
    val current = dailyRecordState.value ?: return@launch
    val foundMeal = current.mealProgress?.meals?.find { it.id == item.mealID2 } ?: return@launch
    // foundMeal belongs to the record held in current, so this changes that record in place; the
    // error branch depends on this and undoes it with removeMealItem.
    foundMeal.addMealItems(arrayListOf(copy))
    val updated = dailyRecordState.value?.let { cur ->
        val index = cur.mealProgress.meals.indexOfFirst { it.id == foundMeal.id }
        if (index != -1) {
            // Puts the changed meal into a new list and a copied record; if the meal is found at
            // no index, dailyRecord is set to null.
            val newList = ArrayList(cur.mealProgress.meals.toMutableList().also { it[index] = foundMeal })
            cur.copy(mealProgress = cur.mealProgress.copy(meals = newList))
        } else null
    }
    _planExtraState.update { it.copy(dailyRecord = updated) }

    // The item added at once stays visible for 650 ms before the save starts.
    delay(650)
    val listItem = listOf(item).toMutableList() as MutableList<MealItem>
    val eaten = item.isEaten
    when (val response = addMealItemUseCase.execute(listItem, meal, eaten, false)) {
        is Response.Success -> {
            val dr = response.data!!
            // With no user, the saved record is neither scored nor stored here, and the item added
            // at once stays shown.
            val user = planStateHolder.flow.value.user ?: return@launch
            val score = calculateNutritionScore(user, dr)
            // Moves nutrientsProgress into mealProgress with the new score, leaving the top-level
            // field, which reads it from mealProgress.
            val newDr = dr.copy(
                mealProgress = dr.mealProgress.copy(
                    consumedCalories = dr.mealProgress.consumedCalories,
                    nutrientsProgress = dr.nutrientsProgress,
                    nutritionScore = score
                ),
            )
            savePlanRecord(newDr, loadUI = true)
        }
        is Response.Error -> {
            response.failure.printStackTrace()
            // Nothing was saved: the optimistic item leaves the shown day again and the user is
            // told.
            foundMeal.removeMealItem(copy)
            _planExtraState.update { it.copy(dailyRecord = current) }
            setErrorMessage(context.getString(R.string.msg_global_error_text))
        }
    }
}
