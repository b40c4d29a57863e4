package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The date header of the day.
 */
@Keep
data class PlanAdapterDailyRecordHeader(override val dailyRecordId: String) : PlanAdapterMain
