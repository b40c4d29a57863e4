package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The water tracking row.
 */
@Keep
data class PlanAdapterBodyWater(override val dailyRecordId: String) : PlanAdapterMain
