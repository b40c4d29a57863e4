/*
 * Saves repetitive meals for a meal id through the repository and returns the repository's result.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals

suspend fun PlanViewModel.repeatMeals(meals: RepetitiveMeals?, mealId: Int?, notify: Boolean): Any {
    return repository.saveRepetitiveMeals(meals, mealId, notify)
}
