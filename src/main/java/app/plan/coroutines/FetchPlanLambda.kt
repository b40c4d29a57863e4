/*
 * Loads the daily record for the given meals, dated to the current moment.
 */
package app.plan.coroutines

import java.util.ArrayList
import java.util.Date

suspend fun fetchPlan(viewModel: PlanViewModel, meals: ArrayList<Any>): Any {
    return viewModel.dailyRecordLoader.loadDailyRecord(meals, Date())
}
