package app.charts

import androidx.compose.runtime.Composable
import app.coroutines.WeightChart

/**
 * The line of a phase's progress card (ProgressComposables: the weight and the body-fat cards): the
 * [values] in order, [startLabel] and [endLabel] under its ends and [unit] above it. [isAnimated] is
 * the state's "graph already animated" flag; [onAnimationFinish] runs once the line is drawn in.
 * Hands on to the app's weight line chart (app.coroutines.WeightChart), which takes the same
 * arguments as floats.
 */
@Composable
fun ProgressComposablesGraph(
    values: List<Double>,
    startLabel: String,
    endLabel: String,
    unit: String,
    isAnimated: Boolean,
    onAnimationFinish: () -> Unit
) {
    WeightChart(values.map { it.toFloat() }, startLabel, endLabel, unit, isAnimated, onAnimationFinish)
}
