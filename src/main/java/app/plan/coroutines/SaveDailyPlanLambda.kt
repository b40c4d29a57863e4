/*
 * Delegates to the perfect-week validator for the given date, passing forceSave through unchanged.
 */
package app.plan.coroutines

import java.util.Date

internal class SaveDailyPlanLambda(
    private val viewModel: PlanViewModel,
    private val date: Date,
    private val forceSave: Boolean
) {
    suspend operator fun invoke() {
        viewModel.perfectWeekValidator.validatePerfectWeek(date, forceSave)
    }
}
