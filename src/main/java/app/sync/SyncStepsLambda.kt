/*
 * Refreshes the food database version while bypassing cache, then checks planner food updates.
 */
package app.sync

private val lambdaOrderedMealItems: suspend CheckUserIsLoggedUseCase.() -> Unit = {
    subscriptionRepository.getFoodDbVersion(null, ignoreCache = true)
    reminderScheduler.checkPlannerFoodUpdates()
}
