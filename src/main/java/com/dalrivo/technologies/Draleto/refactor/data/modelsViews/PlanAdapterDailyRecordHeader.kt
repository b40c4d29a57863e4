package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import app.planner.DailyRecordHeaderRecyclerItem

/**
 * The date header of the day; PlanAdapter reads the day and its plan sync from
 * [dailyRecordHeaderRecyclerItem].
 */
@Keep
data class PlanAdapterDailyRecordHeader(
    override val dailyRecordId: String,
    val dailyRecordHeaderRecyclerItem: DailyRecordHeaderRecyclerItem,
) : PlanAdapterMain
