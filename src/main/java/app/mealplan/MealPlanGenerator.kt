package app.mealplan

import javax.inject.Inject

/**
 * The meal-plan generator that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class MealPlanGenerator @Inject constructor()
