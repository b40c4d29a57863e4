/*
 * Sets the view model's busy flag, runs one state mutation through a MutateBlock under the view
 * model's mutex at user-input priority, then clears the flag.
 */
package app.flow

import app.flow2.StateMutation
import app.flows.InputPriority
import app.flows.MutateBlock
import kotlinx.coroutines.coroutineScope

class LoadingStateCoroutine(
    val viewModel: SheetCallbacks,
    val input: StateMutation
) {

    suspend fun run() {
        viewModel.busyState.value = true

        // Runs the mutation under the view model's mutex with user-input priority.
        val block = MutateBlock(
            InputPriority.UserInput,
            viewModel.mutex,
            input,
            viewModel.mutationScope,
            null,
        )

        coroutineScope(block)
        // This runs only after coroutineScope returns, so the busy flag stays true for the whole
        // mutation.
        viewModel.busyState.value = false
    }

}
