/*
 * Emits the given value to loadingState from a coroutine in viewModelScope.
 */
package app.plan.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PlanViewModel.setLoadingStateCoroutine(
    boolean: Boolean
) = viewModelScope.launch {
    loadingState.emit(boolean)
}
