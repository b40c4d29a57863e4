/*
 * Pairs a user id with that user's daily record, which may be null.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

@Keep
data class UserDailyRecord(
    val userID:String,
    val dailyRecord: DailyRecord?
)
