package dailyrecord

/**
 * The view model that owns the day's record, under the name MacroScreen imports it by: [app.plan.coroutines.PlanViewModel]
 * (as DatabaseFragment.getDailyRecordViewModel() hands out the plan view model).
 */
typealias DailyRecordViewModel = app.plan.coroutines.PlanViewModel
