package app.lambdas

import androidx.compose.foundation.ScrollState as AnimatableValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableState
import app.feed3.ScrollStateChecks
import app.onboarding3.FlowObserver

// Collects the flow derived from the source and forwards each value to the target state.
suspend fun collectFlow(source: AnimatableValue, target: MutableState<*>) {
    // Suspends until the flow completes or the calling coroutine is cancelled; each emission is
    // forwarded to the target state.
    snapshotFlow(ScrollStateChecks(source, 4))
        .collect(FlowObserver(target, 8))
}
