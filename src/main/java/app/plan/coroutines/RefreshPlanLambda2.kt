/*
 * Refreshes the plan by running the view model's mealEventLogger.
 */
package app.plan.coroutines

suspend fun PlanViewModel.refreshPlan() {
    mealEventLogger.run()
}
