package charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.calorie.CaloriePlan

/**
 * The week's calorie bar chart ([app.calendar.pager2.WeekBarChart]) in the compiled call form that
 * ComposeScreenLambda (variant 4) uses: the plans, the selected day, the kilojoule and animation flags, the day
 * click and the pager animation (a suspend lambda), then the composer and its change word. It hands on to the
 * composable, composed afresh (change word 0).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun WeekBarChart(
    startPlans: List<*>,
    targetPlans: List<*>,
    selectedDay: Int,
    usesKilojoules: Boolean,
    animate: Boolean,
    onDayClick: Function1<*, *>?,
    onAnimatePager: Function1<*, *>,
    composer: Composer,
    changed: Int,
) = (@Composable {
    app.calendar.pager2.WeekBarChart(
        startPlans as List<CaloriePlan>,
        targetPlans as List<CaloriePlan>,
        selectedDay,
        usesKilojoules,
        animate,
        onDayClick!! as (Int) -> Unit,
        onAnimatePager as suspend () -> Unit,
    )
} as (Composer, Int) -> Unit)(composer, 0)
