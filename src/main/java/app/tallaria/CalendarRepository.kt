package app.tallaria

import app.sync3.AuthRepository2
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem

/**
 * What the plan calendar reads besides the daily records: [dao], the regular items repository,
 * gives the repetitive regular items whose dates mark days of the calendar as not empty
 * (AuthRepository2.fetchDailyRecordsNotEmpty). SwitchingProvider builds it for PlanDataLoader
 * from AppComponent's regular items repository.
 */
class CalendarRepository(val dao: AuthRepository2) {

    /** The support log of the results' feedback (SendRequestLambda): [AuthRepository2.sendErrorLog]; a null request sends nothing. */
    inner class FeedbackApi {
        suspend fun sendResultsFeedback(request: SendResultsFeedbackRequest?) {
            if (request != null) dao.sendErrorLog(request)
        }
    }

    val api = FeedbackApi()

    /** The calendar's repetitive regular items as the plan-sharing screen reads them (MealDatesCalculator): [AuthRepository2.fetchDailyRecordsNotEmpty]. */
    inner class CalendarService {
        fun loadCalendarDays(): MutableList<RepetitiveRegularItem> = dao.fetchDailyRecordsNotEmpty()
    }

    val service = CalendarService()
}
