package app.dailyrecord2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.animate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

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

/**
 * Animates the sheet's height fraction [fraction] from [from] to [to] in [scope] (ExpandSheetSuspendLambda's
 * first expansion of an open sheet), cancelling the animation [job] holds and keeping the new one there, so
 * a drag can cancel it; [fraction] ends at [target]. Guess: the default spring, and [target] is the value
 * the caller wants once the animation ends (ExpandSheetSuspendLambda passes its expanded fraction for both).
 */
fun animateOffset(
    from: Float,
    to: Float,
    scope: CoroutineScope,
    job: MutableState<Job?>,
    fraction: MutableFloatState,
    target: Float,
) {
    job.cancelJob()
    job.value = scope.launch {
        animate(from, to) { value, _ -> fraction.floatValue = value }
        fraction.floatValue = target
    }
}
