/*
 * Runs a food exchange and forwards the resulting Response, success or error, to a LiveData scope
 * so that observers receive the outcome either way.
 */
package app.plan.coroutines

import android.util.Log
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

class ExchangeFoodFlow(
    private val viewModel: PlanViewModel,
    private val item: MealItem,
    private val meal: Meal,
    private val record: DailyRecord,
    private val user: User
) {
    suspend operator fun invoke(scope: LiveDataScope<Response<*>>) {
        when (val result = viewModel.foodExchangeHandler.exchangeFood(item, meal, record, user)) {
            is Response.Error -> {
                // Logs with the failure attached so its stack trace is printed, then still emits
                // the error to observers.
                Log.e("ExchangeFood", "fail", result.failure)
                scope.emit(result)
            }

            is Response.Success -> {
                // postValue sets the success flag from any thread before the result is emitted.
                viewModel.exchangeSuccess.postValue(true)
                scope.emit(result)
            }
        }
    }
}
