package zalretec

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.progress.chart.ProgressTrackerViewModel

// After 500 ms marks the anchor as visible on the current body measure state
class DelayedStateUpdateCoroutine(
    val label: MutableState<ZalreTecUIState?>?,
    val viewModelRef: Ref.ObjectRef<ProgressTrackerViewModel>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling during the wait leaves the anchor hidden.
        delay(500L)
        // A null state is passed on as null, which clears the steps state.
        viewModelRef.element
            .setStepsState(label?.value?.copy(isAnchorVisible = true))
    }
}
