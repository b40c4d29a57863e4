package app.mealplan

import javax.inject.Inject

/**
 * The meal-plan updater that the graph hands to the database tab's view model (DatabaseViewModel),
 * which calls none of its members.
 */
class MealPlanUpdater @Inject constructor()
