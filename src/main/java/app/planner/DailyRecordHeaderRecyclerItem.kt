package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex

/**
 * One header row per daily record; obvaBex is null when no plan sync applies.
 */
data class DailyRecordHeaderRecyclerItem(
    val dailyRecord: DailyRecord,
    val obvaBex: ObvaBex?
)
