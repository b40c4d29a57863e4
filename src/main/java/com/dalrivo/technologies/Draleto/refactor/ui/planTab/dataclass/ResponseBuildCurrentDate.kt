package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * What building a day's meals gave: the plan's generated rows, and the day as stored afterwards;
 * a null record means the planner failed.
 */
data class ResponseBuildCurrentDate(
    val planMealData: List<Any>?,
    val newDailyRecord: DailyRecord?
)
