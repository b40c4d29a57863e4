package com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.io.Serializable
import java.util.Date

/**
 * A shared plan template: a day's (variant "day") or a single meal's record under the name and
 * photo it was shared with. DailyRecordTemplateParser reads it from the stored template document.
 */
@Keep
data class DailyrecordTemplate(
    val name: String,
    val dateUTC: Date,
    val photoURL: String,
    val variant: String,
    val source: String,
    val dailyrecord: DailyRecord
) : Serializable
