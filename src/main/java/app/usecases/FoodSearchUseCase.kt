package app.usecases

import javax.inject.Inject

/**
 * The food-search use case that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class FoodSearchUseCase @Inject constructor()
