package app.chart2

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Holds the chart's selected period, bar and zoom/scroll values as observable state.
 */
class PeriodSelectionState(initialPeriod: TimeRange) {

    val selectedPeriodState = mutableStateOf(initialPeriod)
    val barPosition = mutableIntStateOf(0)
    val selectedBarState = mutableStateOf(null as ChartEntry?)
    val minScale = mutableFloatStateOf(0f)
    val maxScale = mutableFloatStateOf(0f)
    /**
     * Zoom starts at 1, and the scale bounds start at 0.
     */
    val zoom = mutableFloatStateOf(1f)
    val scrollFraction = mutableFloatStateOf(0f)
    val dragOffset = mutableFloatStateOf(0f)

    val selectedPeriod: TimeRange
        get() = selectedPeriodState.value

    /** The selected bar's entry; the chart's handlers read and set it. */
    val selectedBar: MutableState<ChartEntry?>
        get() = selectedBarState

    /*
     * The entry selection (ModeDispatchAction) reads the values that ProgressChartInfoSetter hands
     * the tracker under other names: the visible range's first and last epoch days (scrollFraction,
     * dragOffset) as whole days, the period and the page offset.
     */
    val startDay: IntState
        get() = WholeDaysState(scrollFraction)

    val endDay: IntState
        get() = WholeDaysState(dragOffset)

    val selectedIndex: MutableIntState
        get() = barPosition

    fun period(): TimeRange = selectedPeriod

    private class WholeDaysState(private val days: FloatState) : IntState {
        override val intValue: Int
            get() = days.floatValue.toInt()
    }
}
