/*
 * Builds a callback that pastes the action's single meal in replace or add mode; only replace mode
 * logs an analytics event.
 */
package app.meal.ui2

import app.plan.coroutines.PlanViewModel

internal fun pasteMealCallback(
    viewModel: PlanViewModel,
    action: NavigationEvent,
    replace: Boolean,
): () -> Unit =
    {
        if (replace) {
            viewModel.analytics.logEvent("pasteAndReplaceMeal")
            // action must be a MealMenuAction, or this cast throws.
            val action = action as MealMenuAction
            viewModel.pasteMeals(listOf(action.meal), replace = true)
        } else {
            val action = action as MealMenuAction
            viewModel.pasteMeals(listOf(action.meal), replace = false)
        }
    }
