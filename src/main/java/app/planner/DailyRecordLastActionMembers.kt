package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The day as it stands after the last action ([DailyRecordLastAction.lastDailyRecord]). Read on
 * PlanViewModel.lastActionFlow's value, which is null before any action and after a reset, so
 * null gives null.
 */
val DailyRecordLastAction?.dailyRecordAfter: DailyRecord?
    get() = this?.lastDailyRecord

/**
 * Whether the day holds any meal item (the count DailyRecord's own checks use); no day counts as
 * none.
 */
fun DailyRecord?.hasItems(): Boolean = (this?.mealProgress?.numberOfMealsItems ?: 0) > 0
