package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The header row of the planner tutorial.
 */
@Keep
data class PlanAdapterPlannerHeaderTutorial(override val dailyRecordId: String) : PlanAdapterMain
