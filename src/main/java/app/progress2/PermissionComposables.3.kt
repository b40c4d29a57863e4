package app.progress2

import android.content.Context
import android.view.Surface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chart2.ChartEntryLegacy
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.progressEntryTextStyle
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.plus
import app.markdown.MarkdownParser
import metrics.ProgressMetric
import unnamed.TextStyles
import app.notifications4.noRippleClickable as clickableNoRipple
import app.notifications4.toDate
import app.progress.chart.ProgressTrackerViewModel

object PermissionComposables {

    @JvmField
    var appContext: Context? = null

    @JvmField
    var cachedBoolean: Boolean? = null

    @Composable
    fun DetailBulletRow(text: String) {
        // The 20.dp bottom padding is the only spacing between consecutive bullet rows.
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 20.dp
            )
        ) {
            BasicText("•",
                modifier = Modifier
                    .padding(end = 8.dp),
                style = TextStyles.tertiary22().copy(
                    color = colorResource(2131099993),
                    fontSize = 16.sp
                ),
            )
            BasicText(
                MarkdownParser.parseMarkdown(text, null),
                style = TextStyles.secondary16().copy(
                    color = colorResource(2131099993),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start
                )
            )
        }

    }

    /**
     * Only the four Surface rotation constants are accepted; any other value throws
     * IllegalArgumentException.
     */
    fun surfaceRotationToDegrees(rotation: Int) : Int {
        return when(rotation){
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
        }
    }

    @Composable
    fun ProgressEntryRow(
        entry: ChartEntryLegacy,
        extraState: ProgressTrackerExtraUiState,
        title: String,
        onRowButtonClick: () -> Unit,
        isSelected: Boolean,
        selectedViewModel: ProgressTrackerViewModel?
    ) {
        // Without a view model, nutrition-widget formatting is never used, whatever the title.
        val isNutritionWidget: Boolean = if (selectedViewModel==null){
            false
        }else{
            ProgressTrackerViewModel.isNutritionWidget(title)
        }
        val displayedValue = displayedEntryValue(entry, extraState, title, isNutritionWidget)
        val displayedDate = displayedEntryDate(entry, extraState)
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .background(colorResource(2131100407), RectangleShape)
                .fillMaxWidth()
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                .clickableNoRipple { if (isSelected) onRowButtonClick() }
        ) {
            Text(
                text = displayedDate,
                style = progressEntryTextStyle.copy(color = colorResource(2131101916))
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The prefix label appears only for steps entries that set showsLabel.
                if (title == "steps" && entry.showsLabel) {
                    BasicText(
                        "${stringResource(2132083975)} •",
                        style = TextStyles.caption().copy(color = colorResource(2131099680))
                    )
                    Spacer(Modifier.width(5.dp))
                }
                Text(
                    text = displayedValue ?: UnitConverter.formatNumber(entry.value, 1),
                    modifier = if (isSelected) Modifier else Modifier.padding(end = 9.dp),
                    style = progressEntryTextStyle.copy(color = colorResource(2131099993))
                )
                if (isSelected) {
                    Image(
                        painter = painterResource(2131232385),
                        contentDescription = null,
                        modifier = Modifier.size(27.dp).padding(7.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131099993))
                    )
                }
            }
        }
    }

    // Returns null when the metric has no known unit, so the caller falls back to a plain number.
    private fun displayedEntryValue(
        entry: ChartEntryLegacy,
        extraState: ProgressTrackerExtraUiState,
        title: String,
        isNutritionWidget: Boolean
    ): String? {
        // A custom top label replaces every metric's formatting, sleep included.
        entry.customLabelToShowInTop?.let { return it }
        return when {
            listOf(ProgressMetric.TRUE_WEIGHT, ProgressMetric.WEIGHT).any { it.key == title } ->
                "${UnitConverter.formatChartValue(entry.value, isNutritionWidget)} ${extraState.massUnit}"

            title == "leanBodyMass" ->
                "${UnitConverter.formatChartValue(entry.value, isNutritionWidget)} ${extraState.massUnit}"

            title == "fatPercentage" ->
                "${UnitConverter.formatChartValue(entry.value, isNutritionWidget)} %"

            title == "steps" ->
                UnitConverter.formatChartValue(entry.value, isNutritionWidget)

            title == "sleep" -> {
                // The entry value is multiplied by 60 before it is split, so 7.5 becomes 450.0. A
                // zero minute part drops the minutes text, giving "7 h" instead of "7 h 0 min".
                val (hours, minutes) = UnitConverter.secondsToHoursAndMinutes(entry.value * 60)
                if (minutes == 0) "$hours h" else "$hours h $minutes min"
            }

            // Length metrics are checked after the fixed titles, so a title matching both uses the
            // earlier branch.
            ProgressMetric.lengthMetrics().any { it.key == title } ->
                "${UnitConverter.formatChartValue(entry.value, isNutritionWidget)} ${extraState.lenghtUnit}"

            else -> null
        }
    }

    private fun displayedEntryDate(
        entry: ChartEntryLegacy,
        extraState: ProgressTrackerExtraUiState
    ): String {
        val language = extraState.userLanguage
        val date: Date = entry.date.toDate()
        val dateFormatter = SimpleDateFormat(
            "LLL d",
            if (language == "EN") Locale.ENGLISH else Locale.ROOT
        )

        val calendar = Calendar.getInstance().apply { time = date }
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        println("monthDay $month")

        val monthSuffix = when (month) {
            // Only January, April and August have a different abbreviation for non-"EN" languages;
            // the other months use the same text for every language.
            Calendar.JANUARY -> if (language == "EN") " Jan" else " Ene"
            Calendar.FEBRUARY -> " Feb"
            Calendar.MARCH -> " Mar"
            Calendar.APRIL -> if (language == "EN") " Apr " else " Abr"
            Calendar.MAY -> " May"
            Calendar.JUNE -> " Jun"
            Calendar.JULY -> " Jul"
            Calendar.AUGUST -> if (language == "EN") " Aug" else " Ago"
            Calendar.SEPTEMBER -> " Sep"
            Calendar.OCTOBER -> " Oct"
            Calendar.NOVEMBER -> " Nov"
            Calendar.DECEMBER -> " Dec"
            else -> null
        }
        // Every Calendar month has a suffix, so the formatter below only runs for a month outside
        // 0..11. For example, January 5 gives "5 Jan" with language "EN" and "5 Ene" otherwise.
        return if (monthSuffix != null) "$day$monthSuffix" else dateFormatter.format(date)
    }

}

// Reuses the receiver when it already is an immutable list or a persistent list builder.
fun <T> Iterable<T>.toPersistentList(): ImmutableList<T> {
    // A builder is built into a list. Any other iterable is appended to an empty persistent list,
    // so an empty input yields an empty list.
    return this as? ImmutableList<T>
        ?: this as? PersistentList<T>
        ?: (this as? PersistentList.Builder<T>)?.build()
        ?: persistentListOf<T>() + this
}
