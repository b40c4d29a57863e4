/*
 * Carries one batch of real-time plan item changes as separate insert, update and delete lists.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep

@Keep
data class ListDailyRecordPlanItemRealTimeChanges(
    val listInsertDailyRecordPlanItem: List<DailyRecordPlanItem>,
    val listUpdateDailyRecordPlanItem: List<DailyRecordPlanItem>,
    val listDeleteDailyRecordPlanItem: List<DailyRecordPlanItem>
)
