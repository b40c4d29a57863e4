package app.meal.ui2
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.notifications4.DateUtils
import java.util.Calendar
import java.util.Date

// Contenido de cada página del pager de fechas: una fila con los días de la semana,
// separados por espacios de igual peso.
internal class DatePagerContent(
    private val weekInfo: PlanCalendarUi,
    private val spacing: Float,
    private val onDayClick: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // An out-of-range page gives no days, so only the two padding spacers are drawn.
        val loaded = weekInfo.weeks.getOrNull(page)
        val days = loaded?.days ?: emptyList()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = resolveColor(R.color.blueDraletoColor),
                    shape = RectangleShape,
                ),
        ) {
            Spacer(Modifier.width(MealPopupHelper.horizontalPadding))
            days.forEachIndexed { index, day ->
                val dateStr = day.date
                // The day number uses the device's default calendar and time zone. A new Calendar
                // is created for every day on every recomposition.
                val dayOfMonth = Calendar.getInstance().apply { time = dateStr }.get(Calendar.DAY_OF_MONTH).toString()
                // The click lambda is remembered for each callback and day pair, so DayLabel gets
                // a stable instance and can skip recomposition.
                val onDateSelected = remember(onDayClick, day) { { onDayClick(day) } }
                DayLabel(
                    modifier = Modifier,
                    isSelected = day.isSelected,
                    dayNumber = dayOfMonth,
                    day = spacing,
                    onDateSelected = onDateSelected,
                )
                // El espacio con peso solo va entre días, no después del último.
                if (index < days.size - 1) {
                    // A weight of 1 on every gap spreads the days evenly across the width left
                    // over after the padding.
                    Spacer(Modifier.weight(1f))
                }
            }
            Spacer(Modifier.width(MealPopupHelper.horizontalPadding))
        }
    }

    /** Guess: a page's day is the date itself (PlanCalendarWeekUi.days holds dates). */
    private val Date?.date: Date? get() = this

    /** Guess: the day that falls on the calendar's current date is the selected one. */
    private val Date?.isSelected: Boolean get() = this != null && DateUtils.isSameDay(this, weekInfo.currentDate)
}
