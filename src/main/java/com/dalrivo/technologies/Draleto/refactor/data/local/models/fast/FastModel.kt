package com.dalrivo.technologies.Draleto.refactor.data.local.models.fast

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
)
