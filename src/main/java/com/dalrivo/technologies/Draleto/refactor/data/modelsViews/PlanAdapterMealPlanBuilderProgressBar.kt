package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The progress bar row of the meal plan builder.
 */
@Keep
data class PlanAdapterMealPlanBuilderProgressBar(override val dailyRecordId: String) : PlanAdapterMain
