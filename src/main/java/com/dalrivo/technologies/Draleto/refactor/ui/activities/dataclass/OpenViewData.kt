package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import androidx.annotation.Keep

/**
 * A screen that a push or deep link asks the menu to open ("openView"), with the coach chat and the
 * push it came from when there are any. Sent as JSON in the "openViewData" extra.
 */
@Keep
data class OpenViewData(
    val openViewId: String,
    val chatId: Long? = null,
    val pushId: String? = null
)
