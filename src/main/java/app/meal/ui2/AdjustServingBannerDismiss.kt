package app.meal.ui2

/**
 * Navigation event that the user dismissed the adjust serving banner of the day [dailyRecordId]
 * (the planner's day entry knows only the record's id, where [AdjustServingBannerClose] carries the record).
 */
data class AdjustServingBannerDismiss(val dailyRecordId: String) : NavigationEvent
