/*
 * Pushes a copy of the current plan state, marked isUpdated, to the view model held in the Ref;
 * nothing happens while the Ref is empty.
 */
package animation

import androidx.compose.runtime.MutableState
import app.progress.chart.ProgressTrackerViewModel
import kotlin.jvm.internal.Ref

class ProgressStateUpdater(
    private val stateHolder: MutableState<PlanUiState?>?,
    private val stateRef: Ref.ObjectRef<ProgressTrackerViewModel?>,
) {
    fun update() {
        stateRef.element?.setMacroState(stateHolder?.value?.copy(isUpdated = true))
    }
}
