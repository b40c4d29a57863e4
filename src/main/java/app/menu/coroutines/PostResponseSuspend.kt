/*
 * Posts checkUserSession's result for the splash flag to mealSelectionEvent.
 */
package app.menu.coroutines

suspend fun PostResponseSuspend(viewModel: UserDataViewModel, isFromSplash: Boolean) {
    viewModel.mealSelectionEvent.postValue(  viewModel.photoRepository.checkUserSession("isFromSplash", isFromSplash))
}
