package records

/**
 * The view model of the day's record, under the name DatabaseScreenContent imports it by: the one
 * [dailyrecord.DailyRecordViewModel] names (DatabaseFragment hands out the plan view model as it).
 */
typealias DailyRecordViewModel = dailyrecord.DailyRecordViewModel
