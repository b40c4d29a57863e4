/*
 * Emits the loading value, then mirrors it into the UI state's isLoading.
 */
package app.food

import kotlinx.coroutines.flow.update

suspend fun FoodViewModel.setBooleanFlagWithStateUpdate(value: Boolean) {
    this@setBooleanFlagWithStateUpdate.loadingFlow.emit(value)
    _uiState.update {
        it.copy(isLoading = value)
    }

}
