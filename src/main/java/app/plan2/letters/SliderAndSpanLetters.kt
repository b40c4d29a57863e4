package app.plan2.letters

import androidx.compose.material3.SliderPositions
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/**
 * SliderPositions' compiled `d` (ContentLambda's slider track reads `positions.d.g()` as the thumb's position):
 * its [SliderPositions.activeRange]. Guess: `d` is the active range's state, the only range the class holds.
 */
val SliderPositions.d: ClosedFloatingPointRange<Float> get() = activeRange

/** The compiled `g()` read of the slider's active range in ContentLambda's track: its end, where the thumb stands (guess). */
fun ClosedFloatingPointRange<Float>.g(): Float = endInclusive

/** TextStyle's compiled `a`, the span part of the style that ContentLambda's invite text pushes for the bold name: [TextStyle.toSpanStyle]. */
val TextStyle.a: SpanStyle get() = toSpanStyle()
