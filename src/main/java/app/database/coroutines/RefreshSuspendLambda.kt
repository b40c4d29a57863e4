/*
 * Returns the repository's favorite meal items fetch, called with false, as Any?.
 */
package app.database.coroutines

suspend fun DatabaseViewModel.refreshSuspend(): Any? {
    return mealRepository.fetchFavoritesMealItems(false)
}
