package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The answer of DailyRecordRepository2.generateDailyRecord: the day's record, the stored one or
 * the one just created for it.
 */
data class ResponseDailyRecordGenerated(
    val dailyRecord: DailyRecord,
)
