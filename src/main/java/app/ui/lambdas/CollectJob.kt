/*
 * Watches a Boolean state through snapshotFlow and passes each distinct value to a mode-0
 * MultiCollector, which starts or ends the text input session for the field in holder. The finally
 * block ends that session however collection stops, including cancellation of the coroutine
 * running invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package app.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope
import selection.ScreenRouter

class CollectJob(
    val holder: TextFieldState,
    val stateFlow: MutableState<Boolean>,
    val repo: TextInputService,
    val scope: ScreenRouter,
    val handler: ImeOptions
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        try {
            val result =
                snapshotFlow {
                    // Reading the state inside the block makes the flow emit again whenever the
                    // value changes; an equal value written twice is not emitted again.
                    stateFlow.value
                }

            result.collect(
                MultiCollector(
                    owner = holder,
                    source = repo,
                    state = scope,
                    callback = handler,
                    mode = 0
                )
            )
        } finally {
            // The input session is closed however the collection ends
            TextFieldHelpers.endInputSession(holder)
        }
    }
}
