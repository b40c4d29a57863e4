package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The search button row.
 */
@Keep
data class PlanAdapterSearchButton(override val dailyRecordId: String) : PlanAdapterMain
