/*
 * Draws one block of the mode 0 calendar as a column of seven-slot rows, with one row for each
 * entry of weeks. Each slot looks up the day whose position equals the slot number. A filled slot
 * gets a modifier and a text color chosen by comparing the day, with its time stripped, against
 * startDate, endDate and maxDate, and tapping it calls onDayClick with that day. An empty slot
 * gets a fixed-size weighted box, so the later days in the row stay in their columns.
 */
package app.planner.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import dates.isMarkedDate
import app.notifications4.onClickModifier as withClickAction
import app.notifications4.DateUtils.normalizeDate as withoutTime
import resources.resourceColor
import app.permission.ScreenColors as ColorPalette
import java.util.Date

class CalendarWeekItem(
    val key: String,
    val dataState: MutableState<Map<String, Map<String, List<MultipleDaysCalendar>>>>,
    val weeks: Map<String, List<MultipleDaysCalendar>>,
    val startDate: Date,
    val endDate: Date,
    val rangeModifier: Modifier,
    val maxDate: Date,
    val startModifier: Modifier,
    val defaultModifier: Modifier,
    val onDayClick: (MultipleDaysCalendar) -> Unit,
    val colors: ColorPalette,
    val fallbackColor: Long
) {

    @Composable
    fun LazyItemScope.Content() {
        // Reading dataState.value during composition makes this item recompose when the state
        // changes; if the key is missing, map is null and the list stays empty.
        val map = dataState.value[key]
        val arrayList = ArrayList<MultipleDaysCalendar>()
        map?.entries?.forEach { (_, listVal) ->
            arrayList.addAll(listVal)
        }

        Column {
            // This loop's key shadows the class property key, so inside it key is the week's own
            // key.
            weeks.forEach { (key, value) ->
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Slots run from 1 to 7, so a day whose position falls outside that range is
                    // never drawn.
                    for (i in 1..7) {
                        // find returns the first match, so if two days share a position, only the
                        // earlier one is shown.
                        val calendar = value.find { key2 -> key2.position == i }

                        if (calendar != null && i == calendar.position) {
                            val isStartDate = withoutTime(calendar.date) ==
                                    withoutTime(startDate)

                            // Because && binds tighter than ||, the range modifier applies only to
                            // the start day when it is before endDate or after maxDate. With start
                            // 10, end 15: day 10 gets rangeModifier. With start 10, end 8, max 20:
                            // day 10 gets startModifier. Any other day gets defaultModifier.
                            val cellModifier =
                                if (
                                    (isStartDate && withoutTime(calendar.date) < withoutTime(endDate)) ||
                                    withoutTime(calendar.date) ==
                                    withoutTime(startDate) && withoutTime(calendar.date) > withoutTime(
                                        maxDate
                                    )
                                ) rangeModifier
                                else if (withoutTime(calendar.date) ==
                                    withoutTime(startDate)
                                ) startModifier
                                else defaultModifier

                            // weight(1f) splits the row width evenly across all seven slots,
                            // whether filled or empty.
                            val rowModifier = Modifier
                                .weight(1f)
                                .withClickAction {
                                    onDayClick(calendar)
                                }

                            // A marked date takes priority over every range-based color below.
                            val isMarked = isMarkedDate(withoutTime(calendar.date))

                            Row(
                                modifier =
                                    rowModifier
                            ) {
                                // Colors are kept as Longs and turned back with toULong for Text.
                                // Not marked, not the start day, end 15, max 20: day 12 gets
                                // fallbackColor, day 17 gets primary, day 22 gets fallbackColor.
                                val textColor =
                                    if (isMarked)
                                        resourceColor(2131100768)
                                    else
                                        if (withoutTime(calendar.date) ==
                                            withoutTime(startDate) && withoutTime(calendar.date) < withoutTime(endDate)
                                        )
                                            colors.primary.value.toLong()
                                        else if (withoutTime(calendar.date) ==
                                            withoutTime(startDate) && withoutTime(calendar.date) > withoutTime(maxDate)
                                        )
                                            colors.primary.value.toLong()
                                        else if (withoutTime(calendar.date) < withoutTime(endDate) ||
                                            withoutTime(calendar.date) > withoutTime(maxDate)
                                        )
                                            fallbackColor
                                        else
                                        colors.primary.value.toLong()

                                Column(
                                    modifier = cellModifier,
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The day label is centered by the column and sized to its
                                    // text, so TextAlign.End only matters if the text wraps.
                                    Text(
                                        text = calendar.dayString,
                                        color = Color(textColor.toULong()),
                                        textAlign = TextAlign.End
                                    )
                                }
                            }
                        } else {
                            // Placeholder for a weekday without a date in this week
                            Box(
                                modifier =
                                    Modifier.size(46.dp).widthIn(min = 46.dp).weight(1f)
                            )
                        }
                    }
                }
                // A thin 0.5 dp gap separates each week row from the next.
                Spacer(modifier = Modifier.height(0.5.dp))
            }
            // A 25 dp gap closes the block before the next key's header item.
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}
