package app.plans

import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Loads the meal plan builder's visible range into the plan tab (CalendarViewModel.loadPlanForRange):
 * each day from the current date to the target date, either direction, through the plan view
 * model's day loader; only the last day notifies the plan's observers.
 */
class PlanRangeLoader @Inject constructor() {

    /** [isDraleto] and [user] are the caller's plan kind and user; the day loader reads its own. */
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(isDraleto: Boolean, currentDate: Date, targetDate: Date, user: User?, planViewModel: PlanViewModel) {
        val start = minOf(currentDate, targetDate)
        val end = maxOf(currentDate, targetDate)
        val day = Calendar.getInstance().apply { time = start }
        while (!day.time.after(end)) {
            val date = day.time
            day.add(Calendar.DAY_OF_YEAR, 1)
            planViewModel.loadRecords(date, notify = day.time.after(end))
        }
    }
}
