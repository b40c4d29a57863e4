package app.mealplan

import javax.inject.Inject

/**
 * The meal-plan syncer that the graph hands to the database tab's view model (DatabaseViewModel),
 * which calls none of its members.
 */
class MealPlanSyncer @Inject constructor()
