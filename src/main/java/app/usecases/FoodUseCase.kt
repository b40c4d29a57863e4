package app.usecases

import javax.inject.Inject

/**
 * The food use case that the graph hands to the database tab's view model (DatabaseViewModel),
 * which calls none of its members.
 */
class FoodUseCase @Inject constructor()
