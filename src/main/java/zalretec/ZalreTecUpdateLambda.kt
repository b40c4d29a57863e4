/*
 * Recomputes showMeasurePreset from whether measure has any data, and pushes the updated copy of
 * state to the view model held in the Ref; with no view model, nothing happens.
 */
package zalretec

import androidx.compose.runtime.MutableState
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ZalreTecUpdateLambda(
    val zalreTecRef: Ref.ObjectRef<ProgressTrackerViewModel?>,
    val state: MutableState<ZalreTecUIState?>?,
    val measure: ZalreTecImmutable?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = zalreTecRef.element
        if (viewModel != null) {
            var newState: ZalreTecUIState? = null
            val current = state?.value
            if (current != null) {
                // A null measure counts as having no data, so showMeasurePreset becomes false.
                newState = current.copy(
                    showMeasurePreset = measure?.haveAnyMeasureData() == true
                )
            }
            // If state or its value is null, null is sent instead of a copy.
            viewModel.setStepsState(newState)
        }
    }
}
