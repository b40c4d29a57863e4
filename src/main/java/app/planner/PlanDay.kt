package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * A day of the plan pager (app.plan2 PlanContent) built from a pending [dailyRecord] that has no
 * stored day yet: a [DailyRecordEntry] holding [meals] as its plan items.
 */
fun PlanDay(meals: List<Any>?, dailyRecord: DailyRecord): DailyRecordEntry = DailyRecordEntry(meals, dailyRecord)
