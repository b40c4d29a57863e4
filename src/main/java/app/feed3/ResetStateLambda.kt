/*
 * Resets the search sheet. It clears the query, suspends until the sheet's hide animation
 * finishes, and only then sets the shared state back to ShareTargetType.Default.
 */
package app.feed3

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

class ResetStateLambda(
    private val viewModel: MelbeTroViewModel,
    private val resetTrigger: SheetState,
    private val stateFlow: MutableState<Any?>) {

    suspend fun invokeSuspend() {
            viewModel.onSearchQueryChanged("")
            resetTrigger.hide()
            stateFlow.value = ShareTargetType.Default
    }
}
