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

/**
 * The part of a vertical drag of [delta] pixels that resizes the sheet (SheetInteractionLambda kind 0, while
 * the sheet sits at offset 0): the height fraction [fraction] grows as the drag goes up and shrinks as it goes
 * down, kept between [collapsedFraction] and [expandedFraction] ([maxFraction] when given) of the viewport
 * height [viewportHeightPx]; a running settle animation in [job] is cancelled first, [accumulatedPx] adds the
 * drag, and [isExpanded] becomes true at the expanded fraction and false at the collapsed one. Returns the
 * pixels used, with the drag's sign; the caller moves the sheet by the rest. Guess: the fractions as
 * [animateOffset]'s caller passes them; [scope] is not needed here.
 */
@Suppress("UNUSED_PARAMETER")
fun onDragDelta(
    maxFraction: Float?,
    collapsedFraction: Float,
    expandedFraction: Float,
    viewportHeightPx: MutableFloatState,
    isExpanded: MutableState<Boolean>,
    accumulatedPx: MutableFloatState,
    scope: CoroutineScope,
    job: MutableState<Job?>,
    fraction: MutableFloatState,
    delta: Float,
): Float {
    val viewport = viewportHeightPx.floatValue
    if (viewport <= 0f) return 0f
    job.cancelJob()
    val upper = maxFraction ?: expandedFraction
    val current = fraction.floatValue
    val next = (current - delta / viewport).coerceIn(minOf(collapsedFraction, upper), upper)
    fraction.floatValue = next
    accumulatedPx.floatValue += delta
    if (next >= upper) isExpanded.value = true else if (next <= collapsedFraction) isExpanded.value = false
    return (current - next) * viewport
}
