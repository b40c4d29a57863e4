/*
 * Cancels the owner's update job, clears its pending update and resets its UI state, then hides
 * the sheet the holder names (none when null). After waiting 200 ms it clears the holder and calls
 * onFinished.
 */
package app.feed3

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.delay

suspend fun resetStateCoroutine(
    owner: CaloriesUpdateJob,
    firstStep: SheetState,
    secondStep: SheetState,
    onFinished: () -> Unit,
    stateHolder: MutableState<FoodRepository?>,
) {
    // Cancel any ongoing update
    owner.updateJob?.cancel(null)
    owner.pendingUpdate = null
    owner.uiState.value = HostFragment()
    when (stateHolder.value) {
        FoodRepository.Primary -> firstStep.hide()
        FoodRepository.Search -> secondStep.hide()
        null -> Unit
    }
    delay(200L)
    stateHolder.value = null
    onFinished()
}
