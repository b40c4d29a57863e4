/*
 * Names the daily record, by id, that an ExerciseAction asks to refresh.
 */
package app.analytics.events

data class RefreshDailyRecord(val dailyRecordId: String) : ExerciseAction
