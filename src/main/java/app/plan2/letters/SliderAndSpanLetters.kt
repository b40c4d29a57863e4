package app.plan2.letters

import androidx.compose.material3.SliderState
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/**
 * SliderState's compiled `d` (ContentLambda's slider track reads `positions.d.g()` as the thumb's position, in the
 * slider's value units): the span from the start of [SliderState.valueRange] to [SliderState.value].
 * Guess: `d` is the value's state; its end is the value.
 */
val SliderState.d: ClosedFloatingPointRange<Float> get() = valueRange.start..value

/** The compiled `g()` read of the slider's [d] range in ContentLambda's track: its end, where the thumb stands (guess). */
fun ClosedFloatingPointRange<Float>.g(): Float = endInclusive

/** TextStyle's compiled `a`, the span part of the style that ContentLambda's invite text pushes for the bold name: [TextStyle.toSpanStyle]. */
val TextStyle.a: SpanStyle get() = toSpanStyle()
