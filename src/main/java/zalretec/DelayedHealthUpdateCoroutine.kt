/*
 * Completes a visible anchor after a pause. The block returns at once when there is no state
 * holder, no state, or the anchor is not visible. Otherwise it waits 500 ms, publishes a copy with
 * the anchor cleared and marked completed, and then recomputes the fat percentage for the current
 * measure and user.
 */
package zalretec

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.progress.chart.ProgressTrackerViewModel

// Once the anchor is visible, waits 500 ms, completes the anchor and updates the fat percentage
class DelayedHealthUpdateCoroutine(
    val label: MutableState<ZalreTecUIState?>?,
    val userState: MutableState<User?>?,
    val context: Context,
    val viewModelRef: Ref.ObjectRef<ProgressTrackerViewModel>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (label == null) {
            return
        }
        val state = label.value
        if (state == null || !state.isAnchorVisible) {
            return
        }
        delay(500L)

        // label.value is read again after the delay, so changes made during the wait are carried
        // into the copy.
        viewModelRef.element
            .setStepsState(label.value?.copy(anchor = null, isAnchorCompleted = true))
        val currentState = label.value!!
        val user = userState?.value
        updateFatPercentage(
            true,
            currentState.zalreTec,
            user,
            viewModelRef.element
        )
    }
}
