package app.chart2

import androidx.compose.runtime.MutableState

/**
 * The end and cancel callbacks of the chart's drag gestures: [ChartPointerHandler]'s drag end
 * (kind 0) and drag cancel (kind 1), [ChartLongPressHandler]'s press end (kind 2). Each clears the
 * flag [state] that the gesture's start set (the drag start marks it true).
 */
class Callback2(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
