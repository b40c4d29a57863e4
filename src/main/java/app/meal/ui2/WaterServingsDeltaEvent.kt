/*
 * NavigationEvent carrying an Int change to water servings for the daily record with the given id.
 */
package app.meal.ui2

data class WaterServingsDeltaEvent(val dailyRecordId: String, val delta: Int) : NavigationEvent
