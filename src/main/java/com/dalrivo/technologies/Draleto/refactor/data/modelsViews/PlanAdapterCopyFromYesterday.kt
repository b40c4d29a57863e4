package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.CopyFromYesterdayData

/**
 * The "copy from yesterday" row of a meal, offering the items eaten in an earlier day's meal.
 */
@Keep
data class PlanAdapterCopyFromYesterday(
    override val dailyRecordId: String,
    val copyFromYesterdayData: CopyFromYesterdayData
) : PlanAdapterMain
