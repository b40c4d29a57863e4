@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.sliderletters

import androidx.compose.material3.RangeSliderState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.util.lerp

// The compiled range slider measure policy in SliderMeasurePolicy (kind 1) reads Material 3's
// RangeSliderState under its compiled member names: the one-letter fields are the state's own
// snapshot states (the `$delegate` fields of its delegated properties, in declaration order), the
// functions its members. Each name here hands on to the library member it stands for.
// They live in their own package and are imported by name, so that the other compiled files of
// app.ui.lambdas, which use the same short names for other members, do not see them.

/** The snapshot state behind one of the slider state's delegated properties (most are private in the library). */
private fun RangeSliderState.delegate(name: String): Any? =
    RangeSliderState::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(this)

/** The number of steps between the range's ends. */
internal val RangeSliderState.a: Int get() = steps

/** The active range's start, as a state. */
internal val RangeSliderState.d: MutableFloatState get() = delegate("activeRangeStartState") as MutableFloatState

/** The active range's end, as a state. */
internal val RangeSliderState.e: MutableFloatState get() = delegate("activeRangeEndState") as MutableFloatState

/** The fractions of the track at which the steps' ticks sit. */
internal val RangeSliderState.g: FloatArray get() = tickFractions

/** The start thumb's width. */
internal val RangeSliderState.h: MutableFloatState get() = delegate("startThumbWidth") as MutableFloatState

/** The end thumb's width. */
internal val RangeSliderState.j: MutableFloatState get() = delegate("endThumbWidth") as MutableFloatState

/** The slider's total width. */
internal val RangeSliderState.l: MutableIntState get() = delegate("totalWidth") as MutableIntState

/** The start thumb's offset in px. */
internal val RangeSliderState.m: MutableFloatState get() = delegate("rawOffsetStart") as MutableFloatState

/** The end thumb's offset in px. */
internal val RangeSliderState.n: MutableFloatState get() = delegate("rawOffsetEnd") as MutableFloatState

/** Whether a thumb is being dragged. */
@Suppress("UNCHECKED_CAST")
internal val RangeSliderState.o: MutableState<Boolean> get() = delegate("isDragging") as MutableState<Boolean>

/** The largest thumb offset in px. */
internal val RangeSliderState.r: MutableFloatState get() = delegate("maxPx") as MutableFloatState

/** The smallest thumb offset in px. */
internal val RangeSliderState.s: MutableFloatState get() = delegate("minPx") as MutableFloatState

/** The end of the active range as a fraction of the value range. */
internal fun RangeSliderState.a(): Float = coercedActiveRangeEndAsFraction

/** The start of the active range as a fraction of the value range. */
internal fun RangeSliderState.b(): Float = coercedActiveRangeStartAsFraction

/**
 * The offset in px, between [minPx] and [maxPx], of [userValue] of the value range (the library's private
 * scaleToOffset: the value's fraction of the range, clamped to 0..1, mapped onto the px bounds).
 */
internal fun RangeSliderState.f(minPx: Float, maxPx: Float, userValue: Float): Float {
    val start = valueRange.start
    val end = valueRange.endInclusive
    val fraction = (if (end - start == 0f) 0f else (userValue - start) / (end - start)).coerceIn(0f, 1f)
    return lerp(minPx, maxPx, fraction)
}

/** The state's value. */
internal fun MutableFloatState.g(): Float = floatValue

/** Sets the state's value. */
internal fun MutableFloatState.i(value: Float) {
    floatValue = value
}

/** The state's value. */
internal fun MutableIntState.g(): Int = intValue

/** Sets the state's value. */
internal fun MutableIntState.i(value: Int) {
    intValue = value
}
