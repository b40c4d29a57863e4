package charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * The weight line of a completed phase (PhaseCompletedContent.showWeightChart): [weights] in the order
 * they were logged, [startLabel] and [endLabel] under its two ends, and a dashed line at [goalWeight]
 * when the phase has one. The top and bottom values are written with [unitSuffix] (" kg", " lb").
 * Guess: a plain line chart, as the phase screen's comments describe it; nothing is drawn without weights.
 */
@Composable
fun WeightChart(
    modifier: Modifier,
    weights: List<Double>,
    startLabel: String,
    endLabel: String,
    goalWeight: Double?,
    unitSuffix: String
) {
    if (weights.isEmpty()) return

    val shown = if (goalWeight != null) weights + goalWeight else weights
    val maxWeight = shown.max()
    val minWeight = shown.min()
    // A flat series would divide by zero, so a range of 1 is used.
    val range = (maxWeight - minWeight).takeIf { it > 0.0 } ?: 1.0

    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = "${(maxWeight * 10).roundToInt() / 10.0}$unitSuffix")
        Canvas(modifier = Modifier.fillMaxWidth().height(140.dp).padding(vertical = 8.dp)) {
            // The y axis is flipped, so heavier weights are drawn higher.
            fun y(value: Double): Float = (size.height - (value - minWeight) / range * size.height).toFloat()
            if (goalWeight != null) {
                drawLine(
                    color = Color.Gray,
                    start = Offset(0f, y(goalWeight)),
                    end = Offset(size.width, y(goalWeight)),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 8f))
                )
            }
            // A single weight gets step 0 and is drawn as a dot.
            val stepX = if (weights.size > 1) size.width / (weights.size - 1) else 0f
            if (weights.size == 1) {
                drawCircle(Color.Gray, radius = 4.dp.toPx(), center = Offset(0f, y(weights[0])))
            }
            for (i in 1 until weights.size) {
                drawLine(
                    color = Color.Gray,
                    start = Offset(stepX * (i - 1), y(weights[i - 1])),
                    end = Offset(stepX * i, y(weights[i])),
                    strokeWidth = 2.dp.toPx()
                )
            }
        }
        Text(text = "${(minWeight * 10).roundToInt() / 10.0}$unitSuffix")
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = startLabel)
            Text(text = endLabel)
        }
    }
}
