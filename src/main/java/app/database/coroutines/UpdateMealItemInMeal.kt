/*
 * Updates a meal item inside a meal and emits the use case's result on success; on error it only
 * records the failure and emits nothing.
 */
package app.database.coroutines

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

suspend fun DatabaseViewModel.UpdateMealItemInMeal(scope: LiveDataScope<Any?>,mealItem: MealItem,meal: Meal, extras: Bundle?){
    // The date comes from the meal itself, so the item is updated under the meal's own
    // registration date.
    val realDate = meal.realRegistrationDate
    when(val response = updateMealItemUseCase.execute(mealItem,meal,realDate, true)){
        is Response.Success -> scope.emit(response.data)
        is Response.Error -> { registerFailureInCrashlytics(response.failure,"Databaseviewmodel","fail updateMealItemInMeal") }
    }
}
