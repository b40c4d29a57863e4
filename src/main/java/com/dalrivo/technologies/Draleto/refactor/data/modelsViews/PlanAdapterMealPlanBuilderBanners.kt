package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The banners row of the meal plan builder.
 */
@Keep
data class PlanAdapterMealPlanBuilderBanners(override val dailyRecordId: String) : PlanAdapterMain
