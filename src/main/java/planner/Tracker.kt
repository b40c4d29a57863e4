package planner

/**
 * What the shopping list generator calls its tracker: the use case that refreshes one day's daily
 * record after real-time changes, [app.usecase.DailyRecordUpdater]. The generator's record lambdas
 * (app.shoppinglist.RecordDateLambda, DailyRecordDatesLambda) call tracker.updateDailyRecord(day)
 * with a normalized date, the one member DailyRecordUpdater has.
 */
typealias Tracker = app.usecase.DailyRecordUpdater
