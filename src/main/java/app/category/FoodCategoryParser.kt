package app.category

import javax.inject.Inject

/**
 * The food category parser that the graph hands to the onboarding view model, which calls none
 * of its members.
 */
class FoodCategoryParser @Inject constructor()
