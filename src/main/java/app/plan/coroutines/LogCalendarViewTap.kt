/*
 * Logs a calendarViewTap analytics event with an empty bundle, and also prints the bundle to
 * standard output.
 */
package app.plan.coroutines

import android.os.Bundle

internal class LogCalendarViewTap(
    private val viewModel: PlanViewModel,
) {
    suspend fun log() {
        val analytics = viewModel.analytics
        val bundle = Bundle()
        println("---------- calendarViewTap $bundle")
        println("==============")
        analytics.logEvent("calendarViewTap", bundle)
    }
}
