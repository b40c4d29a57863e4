package app.progress.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.progress.chart.ProgressTrackerViewModel
import app.chart2.LineChartData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import java.time.LocalDate

/**
 * The card pieces of ProgressTrackerComposeKt in the form ProgressTrackerWidgetContent calls them:
 * the composer and its change flags passed by hand, sizes as plain dp numbers. Each piece draws
 * the composable of ProgressTrackerComposeKt that it stands for.
 */
object BundleFactory {

    /** Space above the food-quality category title: the same as above a metric value row. */
    val categoryTopSpacing: Float = MetricTopSpacing.value

    /** Records whether the card shows its empty state (read by the card's host). */
    @Suppress("UNCHECKED_CAST")
    fun setEmptyState(contentState: MutableState<*>, isEmpty: Boolean) {
        (contentState as MutableState<Boolean>).value = isEmpty
    }

    /** The card's placeholder while its data loads. */
    fun LoadingIndicator(composer: Composer) {
        draw(composer) { ShimmerPlaceholder() }
    }

    fun UnlockPremiumBanner(widget: ProgressTrackerWidgetUi, size: Float, composer: Composer) {
        draw(composer) { UnlockPremiumBanner(widget, size.dp) }
    }

    fun TitleWithIcon(iconId: Int?, titleRes: Int?, size: Float, composer: Composer) {
        draw(composer) { TitleWithIcon(Modifier, iconId, titleRes, size.dp) }
    }

    /** The widget's current value with its unit ([MetricValueRow]). */
    fun WeightChangeRow(
        widgetId: String,
        unit: String,
        size: Float,
        value: Double?,
        isTrendPositive: Boolean?,
        enabled: Boolean,
        viewModel: ProgressTrackerViewModel?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        draw(composer) { MetricValueRow(widgetId, unit, size.dp, value, isTrendPositive, enabled, viewModel) }
    }

    fun CaptionText(text1: String?, text2: String, size: Float, composer: Composer, changed: Int) {
        draw(composer) { CaptionText(text1.orEmpty(), text2, size.dp) }
    }

    /** The caption under a value row that has no difference text ([EmptyWidgetsMessage]). */
    fun ChartSeparator(composer: Composer, changed: Int) {
        draw(composer) { EmptyWidgetsMessage() }
    }

    /** The widget's chart over the given days ([LineChartWidget]). */
    fun ProgressChart(
        modifier: Modifier,
        widgetId: String,
        startDate: LocalDate,
        endDate: LocalDate,
        date: LocalDate?,
        chartData: LineChartData,
        chartHeight: Float,
        strokeWidth: Float,
        compact: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        draw(composer) {
            LineChartWidget(modifier, widgetId, startDate, endDate, date, chartData, chartHeight, strokeWidth, compact)
        }
    }

    /** The empty state of a card ([WidgetEmptyState]); a null [onClick] does nothing. */
    fun EmptyWidgetContent(
        widget: ProgressTrackerWidgetUi,
        size: Float,
        iconRes: Int,
        titleRes: Int,
        message: String,
        onWidgetClick: ((ProgressTrackerWidgetUi) -> Unit)?,
        onClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        draw(composer) { WidgetEmptyState(widget, size.dp, iconRes, titleRes, message, onWidgetClick, onClick ?: {}) }
    }

    private fun draw(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
