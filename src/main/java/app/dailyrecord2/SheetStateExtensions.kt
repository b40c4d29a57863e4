package app.dailyrecord2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

/**
 * Cancels the job this state holds, if any: the sheet's drag and open/close animations cancel
 * the running one before they store the next, so only one writes the offset.
 */
fun MutableState<Job?>.cancelJob() {
    value?.cancel()
}

/** Whether this flag state is set (the sheet's gestures read their flags so). */
fun MutableState<Boolean>.isTrue(): Boolean = value

/**
 * Moves the sheet by [delta]: [offset] takes the sum, kept between 0 (fully open) and the sheet's
 * height [height] (pushed out of view), as the sheet's drag does with what the height resize left.
 */
fun addClampedDelta(offset: MutableFloatState, height: MutableFloatState, delta: Float) {
    offset.floatValue = (offset.floatValue + delta).coerceIn(0f, maxOf(0f, height.floatValue))
}
