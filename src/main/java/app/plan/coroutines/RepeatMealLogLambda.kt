package app.plan.coroutines

import android.os.Bundle

suspend fun PlanViewModel.logRepeatMeal(weekdays: ArrayList<Any>) {
    val analytics = logger.eventTracker
    val params = Bundle()
    // Weekdays are logged as the list's toString form, e.g. "[1, 3]".
    params.putString("weekdays", weekdays.toString())
    println("---------- repeatMeal $params")
    println("==============")
    analytics.logEvent(params, "repeatMeal")
}

/** The plan tab's analytics logger under the name logRepeatMeal reads it by ([PlanViewModel.analyticsLogger]). */
private val PlanViewModel.logger: app.sync3.AnalyticsLogger get() = analyticsLogger
