/*
 * Runs in a coroutine and branches on whether state carries a waist-measure dialog flag. If it
 * does, it copies the view model's current daily record with the given measure applied, pushes
 * that copy through setStepsState and calls onSaved. If not, only onNotSaved runs. The view model
 * is read from a Ref holder at run time, so it may be null.
 */
package zalretec

import androidx.compose.runtime.MutableState
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ZalreTecSyncLambda(
    val state: MutableState<ZalreTecUIState?>?,
    val measureRef: Ref.ObjectRef<ProgressTrackerViewModel?>,
    val measure: ZalreTec,
    val onSaved: () -> Unit,
    val onNotSaved: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        var newState: ZalreTecUIState? = null
        // A null state or a null value also takes the onNotSaved path.
        if (state?.value?.showDialogWaistMeasureRequire != null) {
            val viewModel = measureRef.element
            if (viewModel != null) {
                val current = viewModel.dailyRecordSync?.value
                if (current != null) {
                    // The copy keeps current's other fields, attaches the converted measure, turns
                    // the preset on and clears the dialog flag.
                    newState = current.copy(
                        zalreTecImmutable = measure.toZalreTecImmutable(),
                        showMeasurePreset = true,
                        showDialogWaistMeasureRequire = null
                    )
                }
                // This runs even when dailyRecordSync has no value; null is then sent.
                viewModel.setStepsState(newState)
            }
            // This is reached whenever the flag was set, even if no view model existed and nothing
            // was stored.
            onSaved()
        } else {
            onNotSaved()
        }
    }
}
