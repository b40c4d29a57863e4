/*
 * Packs the arguments of a WeeklyAverageBarsChart call into an object that is itself a no-argument
 * composable function, so the chart can be passed around as content and drawn later with the
 * stored values.
 */
package app.ui.stats

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.calorie.CaloriePlan

class ChartPlansLambda(
    val plans: List<CaloriePlan>,
    val start: Long,
    val end: Long,
    val color: Long,
    val label: String,
    val highlight: Long,
    val dimColor: Long,
    val modifier: Modifier,
    val content: @Composable (BoxScope, Dp) -> Unit,
    changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        WeeklyAverageBarsChart(plans, start, end, color, label, highlight, dimColor, modifier, content)
    }
}
