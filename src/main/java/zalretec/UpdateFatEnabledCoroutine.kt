package zalretec

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.progress.chart.ProgressTrackerViewModel
import mathutil.StringUtils

// While enabled, recomputes the fat percentage change flags from the entered text
class UpdateFatEnabledCoroutine(
    val prefsState: MutableState<ZalreTecUIState?>?,
    val enabledState: MutableState<Boolean>,
    val viewModelRef: Ref.ObjectRef<ProgressTrackerViewModel>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing while disabled, leaving both change flags as they were.
        if (!enabledState.value) {
            return
        }
        if (prefsState != null) {
            val state = prefsState.value
            if (state != null) {
                val fatText = state.fatText
                // An empty text counts as changed; otherwise the text is compared with its parsed value
                val hasChanged = fatText.isEmpty() || (fatText.isNotEmpty() && !fatText.equals(
                    prefsState.value?.fatText
                        ?.let { StringUtils.normalizeDecimalSeparator(it).toDoubleOrNull() } ?: -1.0
                ))
                // The two flags are kept as exact opposites.
                viewModelRef.element.setStepsState(
                    state.copy(
                        isFatPercentageUnchanged = !hasChanged,
                        hasFatPercentageChanged = hasChanged
                    )
                )
            }
        }
    }
}
