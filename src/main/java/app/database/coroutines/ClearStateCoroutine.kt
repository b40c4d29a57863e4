/*
 * Puts the shared state back to idle and flags the food list for refresh.
 */
package app.database.coroutines

import belderia.IdleState

suspend fun ClearStateCoroutine(vm: DatabaseViewModel){
    vm.sharedStateHolder.state.value = IdleState
    vm.setUiState(vm.uiState.value.copy(
        refreshFood = true,
    ))
}
