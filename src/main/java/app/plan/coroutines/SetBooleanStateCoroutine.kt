/*
 * Emits the given value to booleanState from a coroutine in viewModelScope.
 */
package app.plan.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PlanViewModel.setBooleanStateCoroutine(
    boolean: Boolean
) = viewModelScope.launch {
    booleanState.emit(boolean)
}
