package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The day after Tallaria's items were logged, with the lowest meal id they went to (the plan
 * scrolls to that meal) and the logged items.
 */
data class ResponseTallaria(
    val minMealID: Int,
    val dailyRecord: DailyRecord,
    val regularItemResults: List<RegularItemResults>
)
