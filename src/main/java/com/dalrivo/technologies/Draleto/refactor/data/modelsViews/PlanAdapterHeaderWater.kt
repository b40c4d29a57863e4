package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The header of the water section.
 */
@Keep
data class PlanAdapterHeaderWater(override val dailyRecordId: String) : PlanAdapterMain
