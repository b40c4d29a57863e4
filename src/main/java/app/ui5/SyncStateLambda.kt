package app.ui5

import androidx.compose.foundation.ScrollState as AnimatableValue
import androidx.compose.runtime.MutableState
import app.flow2.CoroutineHelper
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as FlowCollector
import androidx.compose.ui.input.pointer.PointerEventPass
import app.sheet.evaluateCondition

/**
 * Handles one press gesture. loading is true from the first down until every pointer is released.
 */
suspend fun FlowCollector.syncState(
    loading: MutableState<Any?>,
    onLoad: () -> Boolean,
    request: AnimatableValue,
    successState: MutableState<Any?>,
    busyState: MutableState<Any?>
) {
    CoroutineHelper.awaitFirstDown(this, false, PointerEventPass.Initial)
    loading.value = true
    // successState and busyState are written before the loop waits for the release.
    val success = evaluateCondition(onLoad, request)
    successState.value = success
    busyState.value = false
    try {
        // Wait until no pointer is pressed anymore
        var event = awaitEvent(PointerEventPass.Initial)
        while (event.changes.any { it.pressed }) {
            event = awaitEvent(PointerEventPass.Initial)
        }
    } finally {
        loading.value = false
    }
}
