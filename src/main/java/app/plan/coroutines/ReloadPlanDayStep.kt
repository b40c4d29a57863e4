package app.plan.coroutines

import java.util.Date

/**
 * The step after [reloadPlan] reloaded the plan's meals: loads the record of the day of [date] again
 * and shows it, [notify] as in [PlanViewModel.loadRecords]. Guess: loadRecords, the view model's
 * reload of a day by its date.
 */
internal fun PlanViewModel.logUserDataContinuation(date: Date, notify: Boolean) = loadRecords(date, notify)
