package app.localdata

import javax.inject.Inject

/**
 * The local food source that the graph hands to the database tab's view model (DatabaseViewModel),
 * which calls none of its members.
 */
class LocalFoodSource @Inject constructor()
