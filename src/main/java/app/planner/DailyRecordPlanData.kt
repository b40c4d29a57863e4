/*
 * Pairs a DailyRecord with an optional untyped list named fast.
 */
package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

data class DailyRecordPlanData (
    var dailyRecord: DailyRecord,
    var fast: java.util.ArrayList<*>?,
)
