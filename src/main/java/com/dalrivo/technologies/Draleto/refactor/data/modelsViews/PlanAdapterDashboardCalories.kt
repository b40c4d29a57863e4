package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The calories and macros dashboard at the top of the day; in cooking mode its event code is
 * hidden.
 */
@Keep
data class PlanAdapterDashboardCalories(override val dailyRecordId: String, val isCookingMode: Boolean = false) : PlanAdapterMain
