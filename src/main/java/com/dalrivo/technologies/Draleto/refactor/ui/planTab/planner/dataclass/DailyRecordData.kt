package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.io.Serializable

/** One page of the meal plan builder: the day's record and its id, handed to the page in its arguments. */
data class DailyRecordData(
    val dailyRecord: DailyRecord,
    val dailyRecordID: String
) : Serializable
