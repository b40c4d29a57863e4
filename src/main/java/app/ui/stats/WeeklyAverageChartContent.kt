/*
 * Draws the text block beside the weekly bars chart. It is a composable function object that takes
 * the chart's BoxScope and a vertical offset and stacks three labelled values: the daily average,
 * the high and the low. The block fills the left 42% of the box, the same fraction the bar drawing
 * code leaves free before its first bar, so the text and the bars do not overlap.
 */
package app.ui.stats
import com.dalrivo.technologies.Draleto.R

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

class WeeklyAverageChartContent(
    val average: Double,
    val barColor: Long,
    val averageHigh: Double,
    val averageLow: Double
) : @Composable (BoxScope, Dp) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope, dp: Dp) {
        // align is only available inside BoxScope, so the modifier is built in a with block on the
        // given scope.
        val columnWidth = with(scope) { Modifier.fillMaxWidth(0.42f).align(Alignment.TopStart) }

        Column(
            modifier = columnWidth.offset(y = dp + ChartPadding).padding(end = ItemSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // roundToInt rounds ties up, so 1849.5 shows as 1850, and it throws on NaN.
            TitleLabel(
                value = average.roundToInt(),
                valueColor = barColor,
                label = stringResource(id = R.string.chart_avg_daily_suffix)
            )
            Spacer(modifier = Modifier.height(6.dp))
            TitleLabel(
                value = averageHigh.roundToInt(),
                valueColor = barColor,
                label = stringResource(id = R.string.chart_avg_high)
            )
            Spacer(modifier = Modifier.height(6.dp))
            TitleLabel(
                value = averageLow.roundToInt(),
                valueColor = barColor,
                label = stringResource(id = R.string.chart_avg_low)
            )
        }
    }
}
