package com.dalrivo.technologies.Draleto.refactor.data.local.models.fast

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.util.Date

/**
 * A fast as the FastModel table stores it: its window, when it was finished, its duration, status
 * and how it was entered.
 */
data class FastModel(
    val uid: String,
    val startDateUTC: Date?,
    val endDateUTC: Date?,
    val finishDateUTC: Date?,
    val duration: Double?,
    val status: String,
    val entryType: String?,
) {
    /** The fast that this row stores; a missing start reads as the epoch and a missing end as the start. */
    fun toFast(): Fast = Fast(uid, startDateUTC ?: Date(0), endDateUTC ?: startDateUTC ?: Date(0), finishDateUTC, duration, status, entryType)
}
