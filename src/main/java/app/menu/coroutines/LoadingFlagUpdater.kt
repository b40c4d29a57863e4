/*
 * Sends false to the view model's mealTimeSource through its update method.
 */
package app.menu.coroutines

internal suspend fun UserDataViewModel.updateLoadingFlag() {
    mealTimeSource.update(false)
}
