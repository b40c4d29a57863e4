package app.chart2

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds the chart's selected period, bar and zoom/scroll values as observable state.
 */
class PeriodSelectionState(initialPeriod: ActionCallback) {

    val selectedPeriodState = mutableStateOf(initialPeriod)
    val barPosition = FloatState(0)
    val selectedBarState = mutableStateOf(null as SelectedBar?)
    val minScale = FloatState(0f)
    val maxScale = FloatState(0f)
    /**
     * Zoom starts at 1, and the scale bounds start at 0.
     */
    val zoom = FloatState(1f)
    val scrollFraction = FloatState(0f)
    val dragOffset = FloatState(0f)

    val selectedPeriod: ActionCallback
        get() = selectedPeriodState.value

    val selectedBar: SelectedBar?
        get() = selectedBarState.value
}
