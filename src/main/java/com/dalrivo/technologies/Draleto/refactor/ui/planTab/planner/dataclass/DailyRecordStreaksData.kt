package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass

import androidx.annotation.Keep

/*this class is to contain the data for a summary in the record streaks*/
@Keep
data class DailyRecordStreaksData(
    val lowerTargetAverage: Double,
    val upperTargetAverage : Double,
    val targetCaloriesAverage: Double,
    val consumedCaloriesAverage: Double,
    val isPerfectWeek: Boolean
)
