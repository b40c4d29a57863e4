/*
 * Writes a debug log line, then records the mealSuggestionsAdd event through the view model's
 * analytics.
 */
package app.plan.coroutines

import android.util.Log
import app.plan.coroutines.PlanViewModel

internal class MealSuggestionsLogger(
    private val viewModel: PlanViewModel
) {
    suspend operator fun invoke() {
        Log.d("LogEvent", "---- log event setMealSuggestionAdd -------")
        viewModel.analytics.logEvent("mealSuggestionsAdd")
    }
}
