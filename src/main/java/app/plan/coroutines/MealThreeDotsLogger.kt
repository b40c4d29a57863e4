/*
 * Writes a debug log line, then sends the mealThreeDots event to the view model's analytics.
 */
package app.plan.coroutines

import android.util.Log
import app.plan.coroutines.PlanViewModel

internal class MealThreeDotsLogger(
    private val viewModel: PlanViewModel
) {
    suspend operator fun invoke() {
        Log.d("LogEvent", "---- log event setMealThreeDots ----- ")
        viewModel.analytics.logEvent("mealThreeDots")
    }
}
