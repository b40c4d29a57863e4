package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The meal planning banner row.
 */
@Keep
data class PlanAdapterMealPlanningBanner(override val dailyRecordId: String) : PlanAdapterMain
