package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * What changing the plan's day gave (SelectedDayChangeLambda hands it to PlanViewModel.updateSelectedDay):
 * the stored record of the new day, or null when none is stored yet.
 * Guess: the day's record is all it carries, as ResponseBuildCurrentDate carries the built day's.
 */
data class ResponseSelectedDay(
    val dailyRecord: DailyRecord?
)
