/*
 * Raises one of two Compose flags from the view model's two states. Both states true sets
 * firstFlag, and both false sets secondFlag. Mixed states, or an inactive view model, change
 * nothing. The flags are only ever set to true here, never cleared.
 */
package app.coroutines2

import androidx.compose.runtime.MutableState
import app.support.VisibilityState

class FlagSyncSuspend(
    private val viewModel: VisibilityState,
    private val firstFlag: MutableState<Boolean>,
    private val secondFlag: MutableState<Boolean>,
) {
    suspend fun syncFlags() {
        if (!viewModel.isActive()) {
            return
        }

        if (viewModel.firstState.value && viewModel.secondState.value) {
            if (!firstFlag.value) {
                firstFlag.value = true
            }
        }

        if (!viewModel.firstState.value && !viewModel.secondState.value) {
            if (!secondFlag.value) {
                secondFlag.value = true
            }
        }
    }
}
