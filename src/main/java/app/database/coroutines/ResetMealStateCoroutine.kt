/*
 * Sets the pending state to AcceptRequestAction, then turns off the UI loading flag.
 */
package app.database.coroutines

import belderia.AcceptRequestAction

suspend fun resetMealStateCoroutine(viewModel: DatabaseViewModel) {
    viewModel.pendingState.flow.value = AcceptRequestAction
    viewModel.setUiState(
        viewModel.uiState.value.copyWith(
            showLoading = false
        )
    )
}
